/*
 * Dagger factory for GamesDatabase, built from a context. get() reads the context provider on
 * every call. The static method is what the component uses when building repositories.
 */
package com.games.retro.account.di;

import android.content.Context;

import com.games.retro.account.core.data.database.GamesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GamesDatabaseFactory implements Factory<GamesDatabase> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_GamesDatabaseFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GamesDatabase get() {
    // The database is requested anew on each get(); the module's getInstance call decides whether
    // this returns a shared database.
    return gamesDatabase(module, contextProvider.get());
  }

  public static RepositoryModule_GamesDatabaseFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_GamesDatabaseFactory(module, contextProvider);
  }

  public static GamesDatabase gamesDatabase(RepositoryModule instance, Context context) {
    // A null database from the module raises an exception here.
    return Preconditions.checkNotNullFromProvides(instance.gamesDatabase(context));
  }
}
