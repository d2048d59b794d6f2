/*
 * Injects a GameApplication's workerInjector field from a Provider held since construction. On
 * each call, injectMembers asks the provider for a DispatchingAndroidInjector<Worker> and hands it
 * to the static injectWorkerInjector. That method writes the field directly, so the field must be
 * visible from this package.
 */
package com.games.retro.account;

import androidx.work.Worker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GameApplication_MembersInjector implements MembersInjector<GameApplication> {
    private final Provider<DispatchingAndroidInjector<Worker>> workerInjectorProvider;

    public GameApplication_MembersInjector(Provider<DispatchingAndroidInjector<Worker>> workerInjectorProvider) {
        this.workerInjectorProvider = workerInjectorProvider;
    }

    /**
     * Static factory doing the same as the constructor.
     */
    public static MembersInjector<GameApplication> create(Provider<DispatchingAndroidInjector<Worker>> workerInjectorProvider) {
        return new GameApplication_MembersInjector(workerInjectorProvider);
    }

    @Override
    public void injectMembers(GameApplication instance) {
        injectWorkerInjector(instance, workerInjectorProvider.get());
    }

    public static void injectWorkerInjector(GameApplication instance, DispatchingAndroidInjector<Worker> workerInjector) {
        instance.workerInjector = workerInjector;
    }
}
