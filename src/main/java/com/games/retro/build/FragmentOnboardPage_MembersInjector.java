/*
 * Fills the package-private repository field of FragmentOnboardPage from a Dagger provider; it has
 * to sit in the same package to reach that field.
 */
package com.games.retro.build;

import com.games.retro.account.core.data.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentOnboardPage_MembersInjector implements MembersInjector<FragmentOnboardPage> {
    private final Provider<Repository> repositoryProvider;

    public FragmentOnboardPage_MembersInjector(Provider<Repository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<FragmentOnboardPage> create(Provider<Repository> repositoryProvider) {
        return new FragmentOnboardPage_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(FragmentOnboardPage instance) {
        // Takes a value from the provider on every call, so whether instances are shared depends
        // on the binding's scope.
        injectRepository(instance, repositoryProvider.get());
    }

    /**
     * Being static, this lets a component assign the field directly without building an injector.
     */
    public static void injectRepository(FragmentOnboardPage instance, Repository repository) {
        instance.repository = repository;
    }
}
