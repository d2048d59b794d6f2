/*
 * Forwards settings-screen actions to two replaceable listeners: menu clicks go to a
 * GameOptionsClickListener and control changes to an OnGamePadOptionsChangeListener. Both start as
 * no-ops, so calls made before a setter runs are dropped. RetroGameActivityViewModel implements
 * both interfaces and can be wired in as either.
 */
package com.games.retro.account.ui.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.games.retro.account.business.billing.BillingClientLifecycle;

public class SettingsViewModel extends AndroidViewModel {
    /**
     * Interface default methods make this anonymous instance a no-op.
     */
    private OnGamePadOptionsChangeListener gamePadOptionsChangeListener = new OnGamePadOptionsChangeListener() {
    };
    private GameOptionsClickListener gameOptionsClickListener = new GameOptionsClickListener() {
    };

    public boolean isSubscribed() {
        return BillingClientLifecycle.getInstance(getApplication()).isSubscribed();
    }

    public SettingsViewModel(Application application) {
        super(application);
    }

    /**
     * Calls go only to the most recently set listener.
     */
    public void onGameMenuItemClicked(GameMenuItem item) {
        gameOptionsClickListener.onItemClicked(item);
    }

    public void onControlSettingsChanged(String settingsTag) {
        gamePadOptionsChangeListener.onChange(settingsTag);
    }

    public void setGameOptionsClickListener(GameOptionsClickListener listener) {
        this.gameOptionsClickListener = listener;
    }

    public void setGamePadOptionsChangeListener(OnGamePadOptionsChangeListener listener) {
        this.gamePadOptionsChangeListener = listener;
    }

    public enum GameMenuItem {LOAD, SAVE, EXIT, RESET, CHEATS}

    public interface GameOptionsClickListener {
        default void onItemClicked(GameMenuItem item) {
        }
    }

    public interface OnGamePadOptionsChangeListener {
        default void onChange(String settingsTag) {
        }
    }
}
