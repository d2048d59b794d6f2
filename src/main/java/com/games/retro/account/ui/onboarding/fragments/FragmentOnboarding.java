/*
 * Shows a three-page onboarding pager with dot indicators and logs an analytics event for each
 * selected page. The next button steps forward one page. On the last page it requests the
 * "first_login" offering from the hosting activity, whose callback opens the paywall. A build flag
 * decides whether that callback moves to the main screen and launches a paywall activity, or
 * navigates to the billing screen with a type argument.
 */
package com.games.retro.account.ui.onboarding.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.games.library.utils.EventLogger;
import com.games.retro.account.R;
import com.games.retro.account.ui.activity.BaseActivity;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.account.ui.onboarding.OnboardingPagerAdapter;
import com.games.retro.build.BuildHelper;
import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;

public class FragmentOnboarding extends Fragment implements ViewPager.OnPageChangeListener {

    public FragmentOnboarding() {
        super(R.layout.fragment_onboarding);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initUI(view);
    }

    private void initUI(View view) {
        ViewPager viewPager = view.findViewById(R.id.onboard_pager);
        viewPager.addOnPageChangeListener(this);
        // Only the visible page reaches the resumed state; off-screen pages are held below it.
        var adapter = new OnboardingPagerAdapter(getChildFragmentManager(), OnboardingPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(adapter);
        // Setting the adapter does not report the initial page as selected, so the first-page
        // event is sent here by hand.
        onPageSelected(0);
        TabLayout tabLayout = view.findViewById(R.id.dots_tab);
        tabLayout.setupWithViewPager(viewPager, true);
        view.findViewById(R.id.tv_next).setOnClickListener(v -> {
            int currentPage = viewPager.getCurrentItem();
            int lastPage = adapter.getCount() - 1;
            // With 3 pages lastPage is 2, so only a tap while page 2 is showing takes the paywall
            // path.
            if (currentPage != lastPage) viewPager.setCurrentItem(currentPage + 1, true);
            else {
                ((BaseActivity) requireActivity()).getCurrentOfferingForPlacement("first_login", this::openPaywall);
            }
        });
    }

    /**
     * Returns Unit so the method reference fits the Kotlin function type of the activity callback;
     * it does nothing once the view is gone.
     */
    private Unit openPaywall() {
            if (getView()!=null) {
                NavController controller = Navigation.findNavController(getView().findViewById(R.id.tv_next));
                EventLogger.INSTANCE.sendEvent(EventLogger.MAIN_PAYWALL);
                if (BuildHelper.showRevenueCatPaywall) {
                    // Navigation happens only while still on the onboarding destination, because
                    // navigate throws for an action the current destination lacks, e.g. on a
                    // repeated callback.
                    if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.fragmentOnboarding2)
                        controller.navigate(R.id.action_fragmentOnboarding2_to_fragmentMain);
                    ((MainActivity) requireActivity()).launchPaywallActivity();
                } else {
                    if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.fragmentOnboarding2) {
                        Bundle args = new Bundle();
                        args.putInt(EventLogger.ARG_TYPE, EventLogger.MAIN_TYPE);
                        controller.navigate(R.id.action_fragmentOnboarding2_to_fragmentBilling2, args);
                    }
                }
            }
        return Unit.INSTANCE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 send no event.
        if (position == 0)
            EventLogger.INSTANCE.sendEvent(EventLogger.FIRST_ONBOARDING);
        else if (position == 1)
            EventLogger.INSTANCE.sendEvent(EventLogger.SECOND_ONBOARDING);
        else if (position == 2)
            EventLogger.INSTANCE.sendEvent(EventLogger.THIRD_ONBOARDING);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
