/*
 * Builds the ModelComponent that fills dependency fields on view models and the onboarding page.
 * The Builder takes an optional RepositoryModule, and build() hands it to ModelComponentImpl,
 * which stores only that module. Each inject call runs a matching private method that asks the
 * static factory methods for every dependency right then. Nothing is cached in this class, so
 * dependencies are built in the order context, database, repository, data manager each time they
 * are needed.
 */
package com.games.retro.account.di;

import com.games.retro.account.core.data.GamesDataManager;
import com.games.retro.account.core.data.database.GamesDatabase;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.ui.fragment.FragmentSplash;
import com.games.retro.account.ui.model.FragmentGameViewModel;
import com.games.retro.account.ui.model.FragmentGameViewModel_MembersInjector;
import com.games.retro.account.ui.model.FragmentMainViewModel;
import com.games.retro.account.ui.model.FragmentMainViewModel_MembersInjector;
import com.games.retro.account.ui.model.FragmentSplashViewModel;
import com.games.retro.account.ui.model.FragmentSplashViewModel_MembersInjector;
import com.games.retro.account.ui.model.GamesFragmentViewModel;
import com.games.retro.account.ui.model.GamesFragmentViewModel_MembersInjector;
import com.games.retro.account.ui.model.RetroGameActivityViewModel;
import com.games.retro.account.utils.DownloadManager;
import com.games.retro.build.FragmentOnboardPage;
import com.games.retro.build.FragmentOnboardPage_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerModelComponent {
  private DaggerModelComponent() {
  }

  /**
   * Creates a new builder to build {@link ModelComponent}.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns an instance of ModelComponent for which all the modules have their default
   * constructors invoked.
   *
   * <p>This method is a convenience wrapper for those cases when there is no need to configure any
   * of the supplied modules.
   */
  public static ModelComponent create() {
    return new Builder().build();
  }

  /**
   * Collects module instances before the component exists; only the RepositoryModule is kept,
   * because only its providers are called by the component.
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private Builder() {
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // Dagger's checkNotNull throws NullPointerException on a null argument, so a null module
      // fails here instead of falling back to the default in build().
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not required for component
     *     construction.
     */
    @Deprecated
    public Builder fragmentsModule(FragmentsModule fragmentsModule) {
      // The argument is checked for null and then dropped; nothing is stored, so passing a
      // configured FragmentsModule changes nothing.
      Preconditions.checkNotNull(fragmentsModule);
      return this;
    }

    public ModelComponent build() {
      // With no module set, a default one is created, which makes create() and builder().build()
      // give equivalent components.
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new ModelComponentImpl(repositoryModule);
    }
  }

  private static final class ModelComponentImpl implements ModelComponent {
    private final RepositoryModule repositoryModule;

    private final ModelComponentImpl modelComponentImpl = this;

    private ModelComponentImpl(RepositoryModule repositoryModuleParam) {
      this.repositoryModule = repositoryModuleParam;
    }

    /**
     * Fetches the context through the module again on every call, so each download manager gets
     * whatever context the module returns at that moment.
     */
    private DownloadManager downloadManager() {
      return RepositoryModule_DownloadManagerFactory.downloadManager(repositoryModule, RepositoryModule_ContextFactory.context(repositoryModule));
    }

    private GamesDatabase gamesDatabase() {
      return RepositoryModule_GamesDatabaseFactory.gamesDatabase(repositoryModule, RepositoryModule_ContextFactory.context(repositoryModule));
    }

    /**
     * Builds a new database lookup for each repository request, because gamesDatabase() is called
     * inline and not kept in a field.
     */
    private Repository repository() {
      return RepositoryModule_RepositoryFactory.repository(repositoryModule, RepositoryModule_ContextFactory.context(repositoryModule), gamesDatabase());
    }

    /**
     * Calls repository() again, so a data manager never shares its repository lookup with a
     * repository injected alongside it in the same call.
     */
    private GamesDataManager gamesDataManager() {
      return RepositoryModule_GamesDataManagerFactory.gamesDataManager(repositoryModule, repository());
    }

    @Override
    public void inject(GamesFragmentViewModel fragmentViewModel) {
      injectGamesFragmentViewModel(fragmentViewModel);
    }

    @Override
    public void inject(FragmentGameViewModel viewModel) {
      injectFragmentGameViewModel(viewModel);
    }

    @Override
    public void inject(FragmentOnboardPage fragmentOnboardPage) {
      injectFragmentOnboardPage(fragmentOnboardPage);
    }

    @Override
    public void inject(FragmentMainViewModel fragmentMainViewModel) {
      injectFragmentMainViewModel(fragmentMainViewModel);
    }

    @Override
    public void inject(FragmentSplashViewModel fragmentSplashViewModel) {
      injectFragmentSplashViewModel(fragmentSplashViewModel);
    }

    /**
     * No members are set for this type; the call returns without touching the argument.
     */
    @Override
    public void inject(FragmentSplash fragmentSplash) {
    }

    @Override
    public void inject(RetroGameActivityViewModel viewModel) {
    }

    /**
     * One injection asks the module for a repository three times: once directly, once inside the
     * module's lastGameDataRepository provider, and once through gamesDataManager(). Whether these
     * are the same object depends on the module's getInstance calls.
     */
    private GamesFragmentViewModel injectGamesFragmentViewModel(
        GamesFragmentViewModel instance) {
      GamesFragmentViewModel_MembersInjector.injectDownloadManager(instance, downloadManager());
      GamesFragmentViewModel_MembersInjector.injectRepository(instance, repository());
      // This provider takes no arguments from the component; the module builds its own context,
      // database and repository internally.
      GamesFragmentViewModel_MembersInjector.injectLastGameDataRepository(instance, RepositoryModule_LastGameDataRepositoryFactory.lastGameDataRepository(repositoryModule));
      GamesFragmentViewModel_MembersInjector.injectGamesDataManager(instance, gamesDataManager());
      return instance;
    }

    private FragmentGameViewModel injectFragmentGameViewModel(FragmentGameViewModel instance) {
      FragmentGameViewModel_MembersInjector.injectRepository(instance, repository());
      return instance;
    }

    private FragmentOnboardPage injectFragmentOnboardPage(FragmentOnboardPage instance) {
      FragmentOnboardPage_MembersInjector.injectRepository(instance, repository());
      return instance;
    }

    private FragmentMainViewModel injectFragmentMainViewModel(FragmentMainViewModel instance) {
      FragmentMainViewModel_MembersInjector.injectRepository(instance, repository());
      FragmentMainViewModel_MembersInjector.injectLastGameDataRepository(instance, RepositoryModule_LastGameDataRepositoryFactory.lastGameDataRepository(repositoryModule));
      return instance;
    }

    private FragmentSplashViewModel injectFragmentSplashViewModel(
        FragmentSplashViewModel instance) {
      // The data manager is injected before the repository, and each one runs its own repository()
      // chain.
      FragmentSplashViewModel_MembersInjector.injectGamesDataManager(instance, gamesDataManager());
      FragmentSplashViewModel_MembersInjector.injectRepository(instance, repository());
      return instance;
    }
  }
}
