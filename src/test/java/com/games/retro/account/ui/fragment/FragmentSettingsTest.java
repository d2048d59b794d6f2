/*
 * Starts the main screen without the subscription and checks in setUp that each bottom-bar item
 * shows its title. setUp then opens the settings page, which each test starts from. The tests
 * click real views, and click and each back press idle the main looper so the nav controller has
 * moved before destination reads its current id. The rate tests open the dialog by its fragment
 * tag and then read the repository's rate-repeat flag after a star is tapped. Share is checked
 * from the intent the activity starts, taken from Robolectric's record of started activities.
 */
package com.games.retro.account.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.games.retro.account.R;
import com.games.retro.account.TestApp;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.account.ui.model.FragmentMainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The main settings screen, opened from the main screen's bottom bar. Its items lead to the game
 * settings, the control settings and the paywall; share and rate start there.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentSettingsTest {

    /**
     * Replaced by setUp before each test; every helper reads it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Without the subscription, so the open_subscriptions entry is expected on the settings
        // page.
        activity = MainScreen.nonSubscriber();
        final BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);
        // Every item of the bar shows its word.
        for (int i = 0; i < bar.getMenu().size(); i++) {
            final MenuItem item = bar.getMenu().getItem(i);
            // An item's label can sit deep inside its view, so shownText walks the whole subtree.
            // The title is the assertion message, so a failure names the item whose word is
            // missing.
            assertTrue(item.getTitle().toString(), shownText(bar.findViewById(item.getItemId())).contains(item.getTitle().toString()));
        }
        click(R.id.navigation_settings);
    }

    /**
     * Gathers, depth first, the text of every shown TextView under the view. isShown also needs
     * every ancestor to be visible, so a label hidden through a parent is left out.
     */
    private static List<String> shownText(View view) {
        final List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shownText(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private int destination() {
        // The settings pages belong to the graph of the controller found through
        // fragmentContainerView.
        return Navigation.findNavController(activity, R.id.fragmentContainerView).getCurrentDestination().getId();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the posted navigation so destination reads the new page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void itsItemsReachTheGameSettingsTheControlSettingsAndThePaywall() {
        // Checked before any navigation: without the subscription the paywall entry is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.open_subscriptions).getVisibility());

        click(R.id.game_settings);
        assertEquals(R.id.fragmentSettingsGame, destination());
        // The back press goes through the dispatcher as a system back does, and popping returns to
        // fragmentSettings.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragmentSettings, destination());

        click(R.id.gamepad_settings);
        assertEquals(R.id.fragmentSettingsControl, destination());
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragmentSettings, destination());

        // The paywall opened from the premium item.
        click(R.id.premium);
        assertEquals(R.id.fragmentBilling2, destination());
        // The paywall's close button leads back to the settings it was opened from.
        click(R.id.iv_close);
        assertEquals(R.id.fragmentSettings, destination());

        // A second way into the same paywall, from the visible subscriptions entry.
        click(R.id.open_subscriptions);
        assertEquals(R.id.fragmentBilling2, destination());
    }

    @Test
    public void shareOffersTheAppsStoreLinkInAChooser() throws Exception {
        click(R.id.share);

        // The share intent can be started after background work, so the test polls until something
        // has been started instead of reading at once.
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the part up to "referrer=" is fixed; the referrer value after it is not checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&referrer="));
    }

    @Test
    public void oneToThreeStarsOpenTheFeedbackForm() {
        // openRateDialog has already checked that the feedback form starts hidden.
        final View rate = openRateDialog();

        // Three stars is within one to three, so the extended feedback form opens instead of the
        // review flow.
        rate.findViewById(R.id.star3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, rate.findViewById(R.id.extended_rate_container).getVisibility());
        // A low rating also turns the repeat flag off.
        assertFalse(rateRepeat());
        rate.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting the form confirms with the submit_toast string.
        assertEquals(activity.getString(R.string.submit_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fourOrFiveStarsGoToTheReviewFlow() {
        final View rate = openRateDialog();

        rate.findViewById(R.id.star5).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With five stars the review flow finishes with the thank-you toast, and the dialog is
        // dismissed, so its tag finds nothing.
        assertEquals(activity.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RateDialogTAG"));
        // The review flow completed, so the app does not ask again.
        assertFalse(rateRepeat());
    }

    private boolean rateRepeat() {
        // Read from the repository behind the activity-scoped main view model.
        return new ViewModelProvider(activity).get(FragmentMainViewModel.class).repository.getRateRepeat();
    }

    private View openRateDialog() {
        click(R.id.rate_us);
        // Found by the tag it was shown under; the cast fails if another fragment holds that tag.
        final DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RateDialogTAG");
        // Precondition for both rating tests: the dialog opens with the feedback form hidden.
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.extended_rate_container).getVisibility());
        return dialog.requireView();
    }
}
