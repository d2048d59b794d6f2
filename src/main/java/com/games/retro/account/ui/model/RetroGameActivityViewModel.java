/*
 * Turns app-scoped broadcasts and settings-menu callbacks into calls on a single EventListener
 * that the game screen registers. The broadcast receiver is registered in the constructor and
 * unregistered in onCleared, so it lives exactly as long as the ViewModel. Outgoing dialog-created
 * and dialog-dismissed broadcasts are limited to this app's package. Until addEventListener is
 * called, or after removeEventListener, events go to a no-op listener and are dropped.
 */
package com.games.retro.account.ui.model;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.lifecycle.AndroidViewModel;

import com.games.retro.account.business.billing.BillingClientLifecycle;

public class RetroGameActivityViewModel extends AndroidViewModel implements SettingsViewModel.OnGamePadOptionsChangeListener, SettingsViewModel.GameOptionsClickListener {
    /**
     * Action strings shared with the senders and receivers of these in-app broadcasts. The
     * receiver below filters only the settings-clicked, settings-dismissed and ads-dismissed
     * actions.
     */
    public static String ACTION_SETTINGS_CLICKED = "action_settings_clicked", ACTION_SHOW_CONTROLS_TUNER = "action_controls_tuner_clicked",
            ACTION_DIALOG_CREATED = "action_dialog_created", ACTION_DIALOG_DISMISSED = "action_dialog_dismissed",
            ACTION_SETTINGS_DISMISSED = "action_settings_dismissed", ACTION_ADS_DIALOG_CREATED = "action_ads_dialog_created",
            ACTION_ADS_DISMISSED = "action_ads_dismissed", ACTION_SETTINGS_DIALOG_CREATED = "action_settings_dialog_created";
    /**
     * Starts as a no-op so onEvent can be called without a null check.
     */
    private EventListener listener = new EventListener() {
    };

    /**
     * Dialogs given this listener announce their dismissal app-wide with the same broadcast that
     * onAdsDismissed sends.
     */
    private final DialogInterface.OnDismissListener dismissListener = dialogInterface -> {
        Intent dialogIntent = new Intent(ACTION_DIALOG_DISMISSED);
        dialogIntent.setPackage(getApplication().getPackageName());
        getApplication().sendBroadcast(dialogIntent);
    };
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_SETTINGS_CLICKED.equals(intent.getAction()))
                onSettingsClicked();
            else if (ACTION_SETTINGS_DISMISSED.equals(intent.getAction()))
                onSettingsDismissed();
            else if (ACTION_ADS_DISMISSED.equals(intent.getAction()))
                onAdsDismissed();
        }
    };

    /**
     * Counterpart to the dismiss listener, to be called when a dialog appears.
     */
    public void onDialogShowed() {
        Intent dialogShowIntent = new Intent(ACTION_DIALOG_CREATED);
        dialogShowIntent.setPackage(getApplication().getPackageName());
        getApplication().sendBroadcast(dialogShowIntent);
    }

    /**
     * Queries the billing singleton on each call, so the answer reflects its current state.
     */
    public boolean isSubscribed() {
        return BillingClientLifecycle.getInstance(getApplication()).isSubscribed();
    }

    public RetroGameActivityViewModel(Application application) {
        super(application);
        createReceiver();
    }

    /**
     * Tells the listener first, then broadcasts a dialog dismissal so the ads dialog counts as
     * closed like any other dialog.
     */
    private void onAdsDismissed() {
        listener.onEvent(Event.ADS_DISMISSED);
        Intent dialogIntent = new Intent(ACTION_DIALOG_DISMISSED);
        dialogIntent.setPackage(getApplication().getPackageName());
        getApplication().sendBroadcast(dialogIntent);
    }

    private void onSettingsDismissed() {
        listener.onEvent(Event.SETTINGS_DISMISSED);
    }

    private void onSettingsClicked() {
        listener.onEvent(Event.OPEN_SETTINGS);
    }

    /**
     * Any registration failure is printed and swallowed, so the ViewModel still works without the
     * receiver.
     */
    private void createReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SETTINGS_CLICKED);
        filter.addAction(ACTION_SETTINGS_DISMISSED);
        filter.addAction(ACTION_ADS_DISMISSED);
        try {
            // From API 33 a context-registered receiver must state whether it is exported. Not
            // exported keeps it to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getApplication().registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else
                getApplication().registerReceiver(actionReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClicked(SettingsViewModel.GameMenuItem item) {
        switch (item) {
            case CHEATS: {
                listener.onEvent(Event.CHEATS);
                break;
            }
            case LOAD: {
                listener.onEvent(Event.LOAD_SAVED_GAME);
                break;
            }
            case SAVE: {
                listener.onEvent(Event.SAVE_GAME);
                break;
            }
            case EXIT: {
                listener.onEvent(Event.EXIT);
                break;
            }
            case RESET: {
                listener.onEvent(Event.RESET);
                break;
            }
        }
    }

    @Override
    protected void onCleared() {
        destroyReceiver();
    }

    private void destroyReceiver() {
        try {
            getApplication().unregisterReceiver(actionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChange(String settingsTag) {
        listener.onEvent(Event.APPLY_CONTROL_SETTINGS);
    }

    public enum Event {APPLY_CONTROL_SETTINGS, SAVE_GAME, LOAD_SAVED_GAME, RESET, EXIT, SETTINGS_DISMISSED, OPEN_SETTINGS, ADS_DISMISSED, CHEATS}

    /**
     * Reverts to a no-op rather than null, so later broadcasts do not need a null check.
     */
    public void removeEventListener() {
        this.listener = new EventListener() {
        };
    }

    /**
     * Replaces the current listener; only one listener is held at a time.
     */
    public void addEventListener(EventListener listener) {
        this.listener = listener;
    }

    public DialogInterface.OnDismissListener getDialogDismissListener() {
        return dismissListener;
    }


    public interface EventListener {
        default void onEvent(Event event) {
        }
    }

}
