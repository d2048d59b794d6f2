/*
 * Dagger factory that turns a Repository into a GamesDataManager. get() pulls a repository from
 * its provider each time. The component bypasses get() and calls the static method with a
 * repository it builds first.
 */
package com.games.retro.account.di;

import com.games.retro.account.core.data.GamesDataManager;
import com.games.retro.account.core.data.repository.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GamesDataManagerFactory implements Factory<GamesDataManager> {
  private final RepositoryModule module;

  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_GamesDataManagerFactory(RepositoryModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GamesDataManager get() {
    // Each call obtains a repository and then a new data manager, because the module's provider
    // constructs GamesDataManagerV3 with new.
    return gamesDataManager(module, repositoryProvider.get());
  }

  public static RepositoryModule_GamesDataManagerFactory create(RepositoryModule module,
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_GamesDataManagerFactory(module, repositoryProvider);
  }

  public static GamesDataManager gamesDataManager(RepositoryModule instance, Repository repository) {
    // The checked call makes a null data manager fail at injection time instead of later inside
    // the view model.
    return Preconditions.checkNotNullFromProvides(instance.gamesDataManager(repository));
  }
}
