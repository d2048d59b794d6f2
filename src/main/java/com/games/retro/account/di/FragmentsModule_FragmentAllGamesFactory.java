/*
 * Dagger factory that wraps the all-games fragment provider. get() and the static method both call
 * the module's provider. A null result is turned into an error, not injected.
 */
package com.games.retro.account.di;

import com.games.retro.account.ui.fragment.FragmentAllGames;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentsModule_FragmentAllGamesFactory implements Factory<FragmentAllGames> {
  private final FragmentsModule module;

  public FragmentsModule_FragmentAllGamesFactory(FragmentsModule module) {
    this.module = module;
  }

  @Override
  public FragmentAllGames get() {
    return fragmentAllGames(module);
  }

  public static FragmentsModule_FragmentAllGamesFactory create(FragmentsModule module) {
    return new FragmentsModule_FragmentAllGamesFactory(module);
  }

  public static FragmentAllGames fragmentAllGames(FragmentsModule instance) {
    // checkNotNullFromProvides throws if the @Provides method returns null, so callers never
    // receive a null fragment.
    return Preconditions.checkNotNullFromProvides(instance.fragmentAllGames());
  }
}
