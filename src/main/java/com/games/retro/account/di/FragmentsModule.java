/*
 * Dagger module that supplies the two game-list fragments through their own static newInstance
 * builders.
 */
package com.games.retro.account.di;

import com.games.retro.account.ui.fragment.FragmentAllGames;
import com.games.retro.account.ui.fragment.FragmentDownloadedGames;

import dagger.Provides;

@dagger.Module
public class FragmentsModule {

    @Provides
    FragmentAllGames fragmentAllGames(){
        return FragmentAllGames.newInstance();
    }

    @Provides
    FragmentDownloadedGames fragmentDownloadedGames(){
        // The Kotlin fragment exposes its builder through its Companion object.
        return FragmentDownloadedGames.Companion.newInstance();
    }

}
