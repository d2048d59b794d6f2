/*
 * Dagger factory that exposes the module's context provider. Both get() and the static context
 * method route to it. Null results are turned into an exception.
 */
package com.games.retro.account.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ContextFactory implements Factory<Context> {
  private final RepositoryModule module;

  public RepositoryModule_ContextFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return context(module);
  }

  public static RepositoryModule_ContextFactory create(RepositoryModule module) {
    return new RepositoryModule_ContextFactory(module);
  }

  public static Context context(RepositoryModule instance) {
    // checkNotNullFromProvides throws when the provider returns null, so every dependent factory
    // receives a non-null context.
    return Preconditions.checkNotNullFromProvides(instance.context());
  }
}
