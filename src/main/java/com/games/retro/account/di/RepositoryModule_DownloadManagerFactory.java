/*
 * Dagger factory that builds a DownloadManager from a context. Used as a Provider, it reads the
 * context provider on each get(). The component calls the static method directly with a context it
 * has just fetched.
 */
package com.games.retro.account.di;

import android.content.Context;

import com.games.retro.account.utils.DownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_DownloadManagerFactory implements Factory<DownloadManager> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_DownloadManagerFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    // The context provider is queried on every get(), so each DownloadManager is built with a
    // freshly fetched context.
    return downloadManager(module, contextProvider.get());
  }

  public static RepositoryModule_DownloadManagerFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_DownloadManagerFactory(module, contextProvider);
  }

  public static DownloadManager downloadManager(RepositoryModule instance, Context context) {
    // A null DownloadManager from the module is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(instance.downloadManager(context));
  }
}
