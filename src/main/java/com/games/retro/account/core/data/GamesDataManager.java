package com.games.retro.account.core.data;

import android.content.Context;

import com.games.library.common.OnCompleteListener;

import javax.annotation.Nullable;

/**
 * Both default methods are empty and never call the listener, so an implementation must override
 * them for any callback to run.
 */
public interface GamesDataManager {

    /**
     * Initiate a check for the local storage.
     *
     * @param context  The context of the calling class
     * @param listener Interface callback listener
     */
    default void checkLocalStorage(final Context context, @Nullable OnCompleteListener listener) {
    }

    /**
     * Check for an update of the game data.
     *
     * @param listener Interface callback listener
     * @see OnCompleteListener
     */
    default void maybeUpdateGameData(@Nullable OnCompleteListener listener) {
    }
}
