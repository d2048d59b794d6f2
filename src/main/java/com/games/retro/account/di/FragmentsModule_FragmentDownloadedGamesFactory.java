/*
 * Dagger factory for the downloaded-games fragment. It holds the module and delegates get() to the
 * static fragmentDownloadedGames method. The component shown does not call this factory.
 */
package com.games.retro.account.di;

import com.games.retro.account.ui.fragment.FragmentDownloadedGames;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentsModule_FragmentDownloadedGamesFactory implements Factory<FragmentDownloadedGames> {
  private final FragmentsModule module;

  public FragmentsModule_FragmentDownloadedGamesFactory(FragmentsModule module) {
    this.module = module;
  }

  @Override
  public FragmentDownloadedGames get() {
    return fragmentDownloadedGames(module);
  }

  public static FragmentsModule_FragmentDownloadedGamesFactory create(FragmentsModule module) {
    return new FragmentsModule_FragmentDownloadedGamesFactory(module);
  }

  public static FragmentDownloadedGames fragmentDownloadedGames(FragmentsModule instance) {
    // A null from the module's provider is rejected here with an exception instead of being passed
    // on as a fragment.
    return Preconditions.checkNotNullFromProvides(instance.fragmentDownloadedGames());
  }
}
