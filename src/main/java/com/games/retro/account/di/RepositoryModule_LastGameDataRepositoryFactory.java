/*
 * Dagger factory for LastGameDataRepository. It needs only the module, because the module's
 * provider builds its own repository chain. Both get() and the static method call it.
 */
package com.games.retro.account.di;

import com.games.retro.account.core.data.repository.LastGameDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_LastGameDataRepositoryFactory implements Factory<LastGameDataRepository> {
  private final RepositoryModule module;

  public RepositoryModule_LastGameDataRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LastGameDataRepository get() {
    return lastGameDataRepository(module);
  }

  public static RepositoryModule_LastGameDataRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_LastGameDataRepositoryFactory(module);
  }

  public static LastGameDataRepository lastGameDataRepository(RepositoryModule instance) {
    // The null check covers the whole internally built chain; a null repository from getInstance
    // fails here.
    return Preconditions.checkNotNullFromProvides(instance.lastGameDataRepository());
  }
}
