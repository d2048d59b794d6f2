/*
 * Shows one page of the onboarding flow, chosen by an integer index. Pages 0 to 2 show text and an
 * image, and any index of 3 or more shows a paywall panel with subscribe and close buttons. The
 * index comes from the constructor and is saved into and restored from the instance state bundle,
 * because the framework recreates fragments through the no-argument constructor, which would
 * otherwise reset it to 0. The repository is injected in onCreate, before the view is built, so
 * page 2 can use it to record that the first start is done.
 */
package com.games.retro.build;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.games.library.utils.EventLogger;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.GameApplication;
import com.games.retro.account.R;
import com.games.retro.account.core.data.repository.Repository;

import javax.inject.Inject;

public class FragmentOnboardPage extends Fragment {

    /**
     * Defaults to 0, so a fragment recreated without saved state shows the first page.
     */
    private int page = 0;

    private final String stateKey = "page_key";

    @Inject
    Repository repository;

    private final Prefs prefs = Prefs.getInstance();

    public FragmentOnboardPage(int page) {
        super(R.layout.fragment_onboarding_page);
        this.page = page;
    }

    public FragmentOnboardPage() {
        super(R.layout.fragment_onboarding_page);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The index goes into the same bundle that comes back to onCreate after the fragment is
        // recreated.
        outState.putInt(stateKey, page);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onViewCreated, where page 2 calls repository, and onCreate
        // always runs first.
        GameApplication.Companion.getModelComponent().inject(this);
        // A recreated fragment gets its index back from the bundle, while a fresh one keeps the
        // constructor value.
        if (savedInstanceState != null && savedInstanceState.containsKey(stateKey)) {
            page = savedInstanceState.getInt(stateKey);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView textView = view.findViewById(R.id.onboard_text);
        ImageView imageView = view.findViewById(R.id.onboard_image_frame);
        switch (page) {
            case (0):
                textView.setText(R.string.onboarding_page_1);
                imageView.setImageResource(R.drawable.img_page1);
                // Each time page 0's view is created, it stores 1 under "paywall_counter_tag",
                // overwriting any earlier value.
                prefs.saveInt(1, "paywall_counter_tag");
                break;
            case (1):
                textView.setText(R.string.onboarding_page_2);
                imageView.setImageResource(R.drawable.img_page2);
                break;
            case (2):
                textView.setText(R.string.onboarding_page_3);
                imageView.setImageResource(R.drawable.img_page3);
                // Creating page 2's view marks the first start as confirmed, even if the user
                // never taps anything there.
                confirmFinishOnboarding();
                break;
        }
        // Any index below 3 shows the onboarding group; a negative index matches no case and keeps
        // the layout's default text and image. An index of 3 or more shows only the paywall group.
        if (page < 3) {
            view.findViewById(R.id.onboard_group).setVisibility(View.VISIBLE);
            view.findViewById(R.id.paywall_group).setVisibility(View.INVISIBLE);
        } else {
            view.findViewById(R.id.onboard_group).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.paywall_group).setVisibility(View.VISIBLE);
            // Click listeners are attached only in the paywall branch, so the onboarding pages
            // wire no buttons here.
            view.findViewById(R.id.btn_premium_subscribe).setOnClickListener(this::startPaywall);
            view.findViewById(R.id.iv_close).setOnClickListener(this::closeOnboarding);
        }
    }

    private void confirmFinishOnboarding() {
        repository.confirmFirstStart();
    }

    private void closeOnboarding(View view) {
        NavController navController = Navigation.findNavController(requireActivity(), R.id.main_host);
        navController.navigate(R.id.action_fragmentOnboarding2_to_fragmentMain);
    }

    /**
     * Navigates to the billing screen first, then logs the transition event.
     */
    private void startPaywall(View view) {
        NavController navController = Navigation.findNavController(requireActivity(), R.id.main_host);
        navController.navigate(R.id.action_fragmentOnboarding2_to_fragmentBilling2);
        EventLogger.INSTANCE.sendEvent(EventLogger.TO_PAYWALL_FROM_ONBOARDING);
    }
}
