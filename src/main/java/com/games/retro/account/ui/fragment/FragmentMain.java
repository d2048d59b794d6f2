/*
 * Builds the tabbed main screen and ties its pages, the bottom bar and a shared view model
 * together. onCreate gets FragmentMainViewModel from the activity scope and adds it as a lifecycle
 * observer. onViewCreated then wires the pager, bar, search field, banner frame and share button.
 * A bar tap goes through handleItem, which moves the pager. The pager's page callback then sets
 * the checked item, search bar, banner and ads. The broadcast handlers reuse the same navigation
 * helpers as the bar, so a guard on the current nav destination protects both paths.
 */
package com.games.retro.account.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.games.library.common.OnCompleteListener;
import com.games.library.utils.EventLogger;
import com.games.retro.account.R;
import com.games.retro.account.business.BusinessController;
import com.games.retro.account.ui.activity.BaseActivity;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.account.ui.activity.RetroGameActivity;
import com.games.retro.account.ui.model.FragmentMainViewModel;
import com.games.retro.account.ui.paywall.fragments.FragmentBilling;
import com.games.retro.build.BuildHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;

/**
 * Hosts the tabbed main screen: four ViewPager2 pages driven by the bottom bar. While resumed it
 * also takes broadcasts from other screens asking it to start a game, open a detail page or show
 * the paywall.
 */
public class FragmentMain extends Fragment {
    /**
     * Action strings that senders must put on their broadcast intents. registerEventReceiver adds
     * each of them to its filter, together with the literal "purchase_status_updated".
     */
    public static final String ACTION_MAYBE_START_GAME = "action_make_choice_and_start_game";
    public static final String ACTION_SHOW_DETAIL = "action_show_game_detail";
    public static final String ACTION_SHOW_PREMIUM = "action_show_premium_suggestion";
    public static final String KEY_MESSAGE = "key_message";


    /**
     * Extra holding the game hash for ACTION_MAYBE_START_GAME. If it is missing, the receiver
     * shows an error toast instead of starting a game.
     */
    public static final String NAME_HASH = "name_file_hash";
    public static final String ACTION_SHOW_ERROR = "action_show_error";
    /**
     * These view references are assigned in initUI, so they are only usable after onViewCreated
     * has run.
     */
    private BottomNavigationView bottomNavigationView;
    private SearchView searchView;
    private FragmentMainViewModel viewModel;
    private FrameLayout bannerFrame;
    private ViewPager2 viewPager;
    private final ViewPager2.OnPageChangeCallback onPageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The page callback can fire when the fragment has no view; returning early avoids the
            // findViewById calls on a null view.
            View v = getView();
            if (v == null) {
                return;
            }
            // Only pages 0 and 2 change the surrounding controls. Page 0 checks the demo item and
            // shows search, the banner (for non-subscribers) and the share button. Page 2 checks
            // premium and hides all three. Both pages request a section-change ad.
            switch (position) {
                case 0:
                    bottomNavigationView.getMenu().findItem(R.id.navigation_demo).setChecked(true);
                    showSearchBar();
                    maybeShowBanner();
                    maybeShowAds();
                    v.findViewById(R.id.fabShare).setVisibility(View.VISIBLE);
                    break;
                case 1:
                    break;
                case 2:
                    bottomNavigationView.getMenu().findItem(R.id.navigation_premium).setChecked(true);
                    v.findViewById(R.id.fabShare).setVisibility(View.GONE);
                    hideSearchBar();
                    maybeShowAds();
                    hideBanner();
                    break;
                case 3:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private final BroadcastReceiver eventsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only admits the listed actions, so getAction is one of them here; the
            // last branch compares from the literal side.
            if (intent.getAction().equals(ACTION_MAYBE_START_GAME)) {
                if (intent.hasExtra(NAME_HASH)) {
                    maybeStartGame(intent.getStringExtra(NAME_HASH));
                } else {
                    showError("Error! Not enough data to start the game");
                }
            } else if (intent.getAction().equals(ACTION_SHOW_PREMIUM)) {
                ((BaseActivity) requireActivity()).getPrefs().saveBoolean(false, "2nd_paywall");
                showPremium();
            } else if (intent.getAction().equals(ACTION_SHOW_DETAIL)) {
                // The "GamesListItem" string is passed through unchanged to the detail
                // destination; it is null if the sender left it out.
                showGameDetail(intent.getStringExtra("GamesListItem"));
            } else if (intent.getAction().equals(ACTION_SHOW_ERROR)) {
                // If the message extra is absent, message stays null and showError falls back to
                // "ERROR!".
                String message = null;
                if (intent.hasExtra(KEY_MESSAGE)) {
                    message = intent.getStringExtra(KEY_MESSAGE);
                }
                showError(message);
            } else if ("purchase_status_updated".equals(intent.getAction())) {
                // A purchase change re-runs ad preparation on the banner frame, so the new
                // subscription state is applied to it.
                viewModel.prepareAds(bannerFrame, requireActivity());
            }
        }
    };

    public FragmentMain() {
        // The layout id goes to the Fragment constructor, which inflates it and passes the root to
        // onViewCreated.
        super(R.layout.fragment_main_tabbed);
    }

    /**
     * Runs the BEFORE_START_GAME ad first, and the listener picks the outcome. openSubscriptions
     * fetches the "game_start" offering and hands showPremium as its callback. onComplete loads
     * the game file only if the fragment is still attached, because getActivity returns null after
     * detach.
     */
    private void maybeStartGame(String hash) {
        viewModel.executeAdForPlace(BusinessController.AdPlace.BEFORE_START_GAME, requireActivity(), new OnCompleteListener() {
            @Override
            public void openSubscriptions() {
                ((MainActivity) requireActivity()).getCurrentOfferingForPlacement("game_start", () -> showPremium());
            }

            @Override
            public void onComplete() {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    RetroGameActivity.loadGameFile(activity, hash);
                }
            }
        });
    }

    /**
     * Returns Unit so a method reference to it can be used as a Kotlin function callback. With the
     * paywall flag it launches the paywall activity. Otherwise it navigates to billing only while
     * the current destination is fragmentMain, because Navigation rejects an action that is not
     * defined on the current destination.
     */
    private Unit showPremium() {
        if (BuildHelper.showRevenueCatPaywall) {
            ((MainActivity) requireActivity()).launchPaywallActivity();
        } else {
            final NavController navHost = Navigation.findNavController(requireActivity(), R.id.main_host);
            if (navHost.getCurrentDestination() == null || navHost.getCurrentDestination().getId() != R.id.fragmentMain) {
                return Unit.INSTANCE;
            }
            navHost.navigate(R.id.action_fragmentMain_to_fragmentBilling2);
        }
        return Unit.INSTANCE;
    }

    private void showGameDetail(String item) {
        final NavController navHost = Navigation.findNavController(requireActivity(), R.id.main_host);
        // Same guard as showPremium: with no current destination, or a different one, the request
        // is dropped silently.
        if (navHost.getCurrentDestination() == null || navHost.getCurrentDestination().getId() != R.id.fragmentMain) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("GamesListItem", item);
        navHost.navigate(R.id.action_fragmentMain_to_fragmentDetail, bundle);
    }

    private void showError(String message) {
        Toast.makeText(requireActivity(), message == null ? "ERROR!" : message, Toast.LENGTH_LONG).show();
    }

    private void hideSearchBar() {
        searchView.setVisibility(View.GONE);
    }

    private void hideBanner() {
        bannerFrame.setVisibility(View.GONE);
    }

    /**
     * Subscribers get an early return, so their banner visibility is left unchanged rather than
     * hidden.
     */
    private void maybeShowBanner() {
        if (viewModel.isSubscribed()) {
            return;
        }
        bannerFrame.setVisibility(View.VISIBLE);
    }

    private void maybeShowAds() {
        if (viewModel.isSubscribed()) {
            return;
        }
        viewModel.maybeShowAds(BusinessController.AdPlace.ACTION_CHANGE_SECTION, requireActivity());
    }

    private void showSearchBar() {
        searchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventLogger.INSTANCE.sendEvent(EventLogger.MAIN_SCREEN);
        // The activity scope makes this the same view model instance that any other fragment of
        // the activity gets from the same provider.
        viewModel = new ViewModelProvider(requireActivity()).get(FragmentMainViewModel.class);
        getLifecycle().addObserver(viewModel);
        if (requireContext().checkCallingOrSelfPermission(
                Manifest.permission.SCHEDULE_EXACT_ALARM)
                == PackageManager.PERMISSION_GRANTED) {
            makeNotification();
        }
        // Back finishes the whole activity instead of popping the nav stack. The callback is tied
        // to this fragment's lifecycle, so it is only active while the fragment is started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                requireActivity().finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registration in onResume, so the receiver is never left registered while the
        // fragment is paused.
        unregisterEventReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventReceiver();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    private void registerEventReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_MAYBE_START_GAME);
        intentFilter.addAction(ACTION_SHOW_PREMIUM);
        intentFilter.addAction(ACTION_SHOW_ERROR);
        intentFilter.addAction("purchase_status_updated");
        intentFilter.addAction(ACTION_SHOW_DETAIL);
        if (getContext() != null) {
            try {
                // On API 33 and above it registers with RECEIVER_NOT_EXPORTED, so other apps'
                // broadcasts are not delivered to it; older versions use the two-argument
                // overload. Any exception is printed instead of thrown, so a failed registration
                // does not stop onResume.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    getContext().registerReceiver(eventsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    getContext().registerReceiver(eventsReceiver, intentFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void unregisterEventReceiver() {
        if (getContext() != null) {
            try {
                // unregisterReceiver throws when the receiver is not registered, for example if
                // registration failed earlier; the catch absorbs that case.
                getContext().unregisterReceiver(eventsReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initUI(final View v) {
        viewPager = v.findViewById(R.id.viewpager);
        viewPager.registerOnPageChangeCallback(onPageChangeListener);
        // Swiping is off, so pages change only through setCurrentItem calls from the bar and
        // openPaywall.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(getPagerAdapter());
        // A limit of 3 keeps all four pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        bottomNavigationView = v.findViewById(R.id.bottom_navigation);
        // Clearing first makes the inflated bottom_nav_menu replace any items the layout already
        // put there.
        bottomNavigationView.getMenu().clear();
        bottomNavigationView.inflateMenu(R.menu.bottom_nav_menu);
        bottomNavigationView.setOnItemSelectedListener(this::handleItem);
        searchView = v.findViewById(R.id.search);
        bannerFrame = v.findViewById(R.id.ad_frame_bottom);
        viewModel.prepareAds(bannerFrame, requireActivity());
        final FloatingActionButton fab = v.findViewById(R.id.fabShare);


        fab.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));
        try {
            // findItem returns null when the menu has no downloaded item; the resulting exception
            // is ignored and the title stays as inflated.
            bottomNavigationView.getMenu().findItem(R.id.navigation_downloaded).setTitle(R.string.add_menu);
        } catch (Exception ignored) {
        }
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(view -> {
            try {
                viewModel.share(requireContext());
            } catch (Exception e) {
                // Any exception from share is rethrown unchecked from the click handler.
                throw new RuntimeException(e);
            }
        });
        searchView.setOnQueryTextListener(viewModel.getOnQueryTextListener());
    }


    /**
     * Page order must match onPageSelected and handleItem: 0 is all games, 1 is downloaded games,
     * 2 is billing with ARG_TYPE 2, 3 is the settings. With an item count of 4, the default branch is
     * never reached.
     */
    private FragmentStateAdapter getPagerAdapter() {
        // Passing this makes the page fragments children of this fragment, so they are saved and
        // restored with it.
        return new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return FragmentAllGames.newInstance();
                    case 1:
                        return FragmentDownloadedGames.Companion.newInstance();
                    case 2:
                        Bundle args = new Bundle();
                        args.putInt("ARG_TYPE", 2);
                        final FragmentBilling fragment = new FragmentBilling();
                        fragment.setArguments(args);
                        return fragment;
                    case 3:
                        return FragmentSettingsHolder.Companion.newInstance();
                    default:
                        return new Fragment();
                }
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        };
    }

    /**
     * Used only by the premium bar item. Without the paywall flag it switches the pager to page 2
     * in place instead of using a nav destination as showPremium does. The paywall event is logged
     * in both branches.
     */
    private Unit openPaywall() {
        if (BuildHelper.showRevenueCatPaywall) {
            ((MainActivity) requireActivity()).launchPaywallActivity();
        } else {
            viewPager.setCurrentItem(2, false);
        }
        EventLogger.INSTANCE.sendEvent(EventLogger.PAYWALL_SCREEN);
        return Unit.INSTANCE;
    }

    /**
     * The return value tells the bar whether to mark the tapped item selected. It is true except
     * for premium while the paywall flag is set, so the bar keeps its current tab while the
     * separate paywall activity opens. The downloaded item is handed to the view model rather than
     * to page 1. Demo and home both go to page 0, but only demo logs MAIN_SCREEN.
     */
    private boolean handleItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_demo:
                viewPager.setCurrentItem(0, false);
                EventLogger.INSTANCE.sendEvent(EventLogger.MAIN_SCREEN);
                break;
            case R.id.navigation_downloaded:
                viewModel.showDownload(requireActivity());
                break;
            case R.id.navigation_home:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.navigation_premium:
                ((MainActivity) requireActivity()).getCurrentOfferingForPlacement("premium_page_in_bar", this::openPaywall);
                if (BuildHelper.showRevenueCatPaywall)
                    return false;
                break;
            case R.id.navigation_settings:
                viewPager.setCurrentItem(3, false);
                break;
            default:
                break;
        }
        return true;
    }

    private void makeNotification() {
    }
}
