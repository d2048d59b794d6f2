/*
 * Dagger members injector that fills FragmentGameViewModel's repository field from a provider,
 * asking the provider for an instance on every injectMembers call.
 */
package com.games.retro.account.ui.model;

import com.games.retro.account.core.data.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentGameViewModel_MembersInjector implements MembersInjector<FragmentGameViewModel> {
  private final Provider<Repository> repositoryProvider;

  public FragmentGameViewModel_MembersInjector(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FragmentGameViewModel> create(
      Provider<Repository> repositoryProvider) {
    return new FragmentGameViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FragmentGameViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, which is why repository must be non-private and in the same
   * package.
   */
  public static void injectRepository(FragmentGameViewModel instance, Repository repository) {
    instance.repository = repository;
  }
}
