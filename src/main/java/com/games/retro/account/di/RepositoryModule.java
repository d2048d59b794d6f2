/*
 * Dagger module that supplies the data layer: the application context, the games database, the
 * repository and the objects built from them. Providers that take parameters have them supplied by
 * the component. The last-game repository builds its own chain by calling the sibling methods
 * directly.
 */
package com.games.retro.account.di;

import android.content.Context;

import com.games.retro.account.GameApplication;
import com.games.retro.account.core.data.GamesDataManager;
import com.games.retro.account.core.data.database.GamesDatabase;
import com.games.retro.account.core.data.impl.GamesDataManagerV3;
import com.games.retro.account.core.data.repository.LastGameDataRepository;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.core.data.repository.impl.LastGameDataRepositoryImpl;
import com.games.retro.account.core.data.repository.impl.RepositoryImpl;
import com.games.retro.account.utils.DownloadManager;

import dagger.Provides;

@dagger.Module
public class RepositoryModule {

    @Provides
    Context context(){
        // The context comes from the application object's static instance, so providers that
        // depend on it fail if the application has not set it yet.
        return GameApplication.Companion.getInstance();
    }

    @Provides
    GamesDataManager gamesDataManager(Repository repository){
        return new GamesDataManagerV3(repository);
    }

    @Provides
    GamesDatabase gamesDatabase(Context context){
        return GamesDatabase.Companion.getInstance(context);
    }

    @Provides
    Repository repository(Context context, GamesDatabase gamesDatabase){
        // Goes through RepositoryImpl.getInstance, so whether repeated calls share one object is
        // decided there, not here.
        return RepositoryImpl.getInstance(context, gamesDatabase);
    }

    @Provides
    LastGameDataRepository lastGameDataRepository(){
        // Calls context() twice and builds a database and repository inline, bypassing the
        // component, so this provider needs no injected parameters.
        return LastGameDataRepositoryImpl.getInstance(repository(context(), gamesDatabase(context())));
    }

    @Provides
    DownloadManager downloadManager(Context context){
        return new DownloadManager(context);
    }

}
