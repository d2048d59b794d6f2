/*
 * Dagger factory that builds a Repository from a context and a games database. get() pulls both
 * from providers in that order. The component instead calls the static method with values it has
 * already fetched, so the providers only matter when this factory is used directly.
 */
package com.games.retro.account.di;

import android.content.Context;

import com.games.retro.account.core.data.database.GamesDatabase;
import com.games.retro.account.core.data.repository.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_RepositoryFactory implements Factory<Repository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GamesDatabase> gdbProvider;

  public RepositoryModule_RepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<GamesDatabase> gdbProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gdbProvider = gdbProvider;
  }

  @Override
  public Repository get() {
    // The context is read before the database on each call; both are fetched fresh, with no reuse
    // between calls.
    return repository(module, contextProvider.get(), gdbProvider.get());
  }

  public static RepositoryModule_RepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<GamesDatabase> gdbProvider) {
    return new RepositoryModule_RepositoryFactory(module, contextProvider, gdbProvider);
  }

  public static Repository repository(RepositoryModule instance, Context context,
      GamesDatabase gdb) {
    // A null repository from the module raises an exception here, so the data manager and view
    // models never see null.
    return Preconditions.checkNotNullFromProvides(instance.repository(context, gdb));
  }
}
