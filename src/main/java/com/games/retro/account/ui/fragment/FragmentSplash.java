/*
 * Waits on the splash view model's state and then chooses the first screen. On COMPLETE it fetches
 * RevenueCat offerings and sets the static BuildHelper.showRevenueCatPaywall flag, which
 * FragmentMain later reads. It calls onComplete whether or not the fetch succeeds. On ERROR it
 * only shows a toast and navigates nowhere. onComplete checks retargeting, onboarding and
 * subscription in that order.
 */
package com.games.retro.account.ui.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.games.library.utils.EventLogger;
import com.games.retro.account.R;
import com.games.retro.account.ui.activity.BaseActivity;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.account.ui.model.FragmentSplashViewModel;
import com.games.retro.build.BuildHelper;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import kotlin.Unit;

public class FragmentSplash extends Fragment {

    private FragmentSplashViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(FragmentSplashViewModel.class);
        // The observer is bound to this fragment's lifecycle; states other than ERROR and COMPLETE
        // fall through with no action.
        viewModel.getLiveState().observe(this, state -> {
            switch (state) {
                case ERROR:
                    onError();
                    break;
                case COMPLETE: {

                    Purchases.Companion.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
                        @Override
                        public void onReceived(@NonNull Offerings offerings) {
                            // Any failure while reading the offering is swallowed, so onComplete
                            // still runs and the splash screen is not left waiting.
                            try {
                                if (offerings.getCurrent() != null) {

                                    // For example, an identifier containing "rc_paywall" turns the
                                    // flag on and any other identifier turns it off. With no
                                    // current offering, the flag keeps its earlier value.
                                    String currentId = offerings.getCurrent().getIdentifier();
                                    // Управлять интерфейсом в зависимости от идентификатора
                                    BuildHelper.showRevenueCatPaywall = currentId.contains("rc_paywall");
                                }
                            } catch (Exception e) {

                            }
                            onComplete();
                        }


                        @Override
                        public void onError(@NonNull PurchasesError error) {
                            onComplete();
                        }
                    });
                }
                break;
            }
        });

    }

    private void onComplete() {
        // The offerings callback can arrive after the fragment is detached; navigation is skipped
        // in that case.
        if (getActivity() == null) {
            return;
        }
        if (viewModel.needRetargeting()) {
            Navigation.findNavController(requireActivity(), R.id.main_host).navigate(R.id.action_fragmentSplash_to_fragmentWebView);
        } else if (viewModel.needOnboarding()) {
            Navigation.findNavController(requireActivity(), R.id.main_host).navigate(R.id.action_fragmentSplash_to_fragmentOnboarding2);
        } else if (!viewModel.isSubscribed()) {
            ((BaseActivity) (requireActivity())).getCurrentOfferingForPlacement("following_login", this::openPaywall);
        } else {
            Navigation.findNavController(requireActivity(), R.id.main_host).navigate(R.id.action_fragmentSplash_to_fragmentMain);
        }
    }

    /**
     * With the flag set it navigates to the main screen first and then launches the paywall
     * activity, so main is the screen left after the paywall. Otherwise it opens billing with
     * ARG_TYPE 3, while the main pager's billing page uses 2.
     */
    private Unit openPaywall() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            EventLogger.INSTANCE.sendEvent(EventLogger.OPENAPP_PAYWALL);
            if (BuildHelper.showRevenueCatPaywall) {

                    Navigation.findNavController(activity, R.id.main_host).navigate(R.id.action_fragmentSplash_to_fragmentMain);
                    ((MainActivity) (activity)).launchPaywallActivity();

            } else {

                Bundle args = new Bundle();
                args.putInt("ARG_TYPE", 3);
                Navigation.findNavController(activity, R.id.main_host).navigate(R.id.action_fragmentMain_to_fragmentBilling2, args);
            }

        }
        return Unit.INSTANCE;
    }

    private void onError() {
        // The message is appended to the error string when present. The try absorbs the exception
        // requireActivity throws if the fragment is already detached.
        try {
            Toast.makeText(requireActivity(),
                    viewModel.getMsg() != null ? getString(R.string.error) + viewModel.getMsg() : getString(R.string.error), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
