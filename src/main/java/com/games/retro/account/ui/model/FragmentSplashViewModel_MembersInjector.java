/*
 * Assigns the data manager and then the repository of FragmentSplashViewModel from Dagger
 * providers. The static inject methods set one field each without an instance of this class.
 * FragmentSplashViewModel's constructor needs both set, since right after injection it starts the
 * data update and reads the first-start flag.
 */
package com.games.retro.account.ui.model;

import com.games.retro.account.core.data.GamesDataManager;
import com.games.retro.account.core.data.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSplashViewModel_MembersInjector implements MembersInjector<FragmentSplashViewModel> {
  private final Provider<GamesDataManager> gamesDataManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public FragmentSplashViewModel_MembersInjector(Provider<GamesDataManager> gamesDataManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.gamesDataManagerProvider = gamesDataManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FragmentSplashViewModel> create(
      Provider<GamesDataManager> gamesDataManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new FragmentSplashViewModel_MembersInjector(gamesDataManagerProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(FragmentSplashViewModel instance) {
    // The data manager is set first, then the repository; the constructor uses both only after
    // this method returns.
    injectGamesDataManager(instance, gamesDataManagerProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectGamesDataManager(FragmentSplashViewModel instance,
      GamesDataManager gamesDataManager) {
    instance.gamesDataManager = gamesDataManager;
  }

  public static void injectRepository(FragmentSplashViewModel instance, Repository repository) {
    instance.repository = repository;
  }
}
