/*
 * Fills the four injected fields of a games view model from their providers, fetching one instance
 * per provider each time injection runs, in the order download manager, repository, last game data
 * repository, games data manager.
 */
package com.games.retro.account.ui.model;

import com.games.retro.account.core.data.GamesDataManager;
import com.games.retro.account.core.data.repository.LastGameDataRepository;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.utils.DownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The static inject methods write straight into the fields, which is possible because those fields
 * are public or package-private and this class is in the same package.
 */
public final class GamesFragmentViewModel_MembersInjector implements MembersInjector<GamesFragmentViewModel> {
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<LastGameDataRepository> lastGameDataRepositoryProvider;

  private final Provider<GamesDataManager> gamesDataManagerProvider;

  public GamesFragmentViewModel_MembersInjector(Provider<DownloadManager> downloadManagerProvider,
      Provider<Repository> repositoryProvider,
      Provider<LastGameDataRepository> lastGameDataRepositoryProvider,
      Provider<GamesDataManager> gamesDataManagerProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.lastGameDataRepositoryProvider = lastGameDataRepositoryProvider;
    this.gamesDataManagerProvider = gamesDataManagerProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, returned as the
   * MembersInjector interface.
   */
  public static MembersInjector<GamesFragmentViewModel> create(
      Provider<DownloadManager> downloadManagerProvider, Provider<Repository> repositoryProvider,
      Provider<LastGameDataRepository> lastGameDataRepositoryProvider,
      Provider<GamesDataManager> gamesDataManagerProvider) {
    return new GamesFragmentViewModel_MembersInjector(downloadManagerProvider, repositoryProvider, lastGameDataRepositoryProvider, gamesDataManagerProvider);
  }

  /**
   * Each call asks every provider for an instance again, so whether the view model shares an
   * instance with others depends on how that provider is scoped.
   */
  @Override
  public void injectMembers(GamesFragmentViewModel instance) {
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectLastGameDataRepository(instance, lastGameDataRepositoryProvider.get());
    injectGamesDataManager(instance, gamesDataManagerProvider.get());
  }

  public static void injectDownloadManager(GamesFragmentViewModel instance,
      DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectRepository(GamesFragmentViewModel instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectLastGameDataRepository(GamesFragmentViewModel instance,
      LastGameDataRepository lastGameDataRepository) {
    instance.lastGameDataRepository = lastGameDataRepository;
  }

  public static void injectGamesDataManager(GamesFragmentViewModel instance,
      GamesDataManager gamesDataManager) {
    instance.gamesDataManager = gamesDataManager;
  }
}
