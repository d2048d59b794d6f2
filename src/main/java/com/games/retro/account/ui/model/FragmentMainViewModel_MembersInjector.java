/*
 * Fills the two injected repository fields of FragmentMainViewModel from Dagger providers.
 * injectMembers asks each provider for an instance and assigns it directly, which the same package
 * and field visibility allow. The static inject methods can set a single field without an instance
 * of this class. FragmentMainViewModel's constructor triggers injection and then uses the
 * repository at once.
 */
package com.games.retro.account.ui.model;

import com.games.retro.account.core.data.repository.LastGameDataRepository;
import com.games.retro.account.core.data.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMainViewModel_MembersInjector implements MembersInjector<FragmentMainViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LastGameDataRepository> lastGameDataRepositoryProvider;

  public FragmentMainViewModel_MembersInjector(Provider<Repository> repositoryProvider,
      Provider<LastGameDataRepository> lastGameDataRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.lastGameDataRepositoryProvider = lastGameDataRepositoryProvider;
  }

  public static MembersInjector<FragmentMainViewModel> create(
      Provider<Repository> repositoryProvider,
      Provider<LastGameDataRepository> lastGameDataRepositoryProvider) {
    return new FragmentMainViewModel_MembersInjector(repositoryProvider, lastGameDataRepositoryProvider);
  }

  @Override
  public void injectMembers(FragmentMainViewModel instance) {
    // A provider get happens on each injection; whether the same instance comes back depends on
    // that provider's scope.
    injectRepository(instance, repositoryProvider.get());
    injectLastGameDataRepository(instance, lastGameDataRepositoryProvider.get());
  }

  public static void injectRepository(FragmentMainViewModel instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectLastGameDataRepository(FragmentMainViewModel instance,
      LastGameDataRepository lastGameDataRepository) {
    instance.lastGameDataRepository = lastGameDataRepository;
  }
}
