/*
 * Dagger component interface listing the classes that can receive injected fields. The generated
 * DaggerModelComponent implements it, and callers pick an overload by the static type of the
 * argument they pass.
 */
package com.games.retro.account.di;

import com.games.retro.account.ui.fragment.FragmentSplash;
import com.games.retro.account.ui.model.FragmentGameViewModel;
import com.games.retro.account.ui.model.FragmentMainViewModel;
import com.games.retro.account.ui.model.FragmentSplashViewModel;
import com.games.retro.account.ui.model.GamesFragmentViewModel;
import com.games.retro.account.ui.model.RetroGameActivityViewModel;
import com.games.retro.build.FragmentOnboardPage;

import dagger.Component;

/**
 * Both modules are declared, but only RepositoryModule needs an instance at build time, because no
 * method here returns a fragment.
 */
@Component(modules = {RepositoryModule.class, FragmentsModule.class})
public interface ModelComponent {
    void inject(FragmentGameViewModel viewModel);
    void inject(GamesFragmentViewModel fragmentViewModel);
    void inject(FragmentOnboardPage fragmentOnboardPage);
    void inject(FragmentMainViewModel fragmentMainViewModel);
    void inject(FragmentSplashViewModel fragmentSplashViewModel);
    // The generated implementations of this overload and the RetroGameActivityViewModel overload
    // set no fields.
    void inject(FragmentSplash fragmentSplash);
    void inject(RetroGameActivityViewModel viewModel);
}
