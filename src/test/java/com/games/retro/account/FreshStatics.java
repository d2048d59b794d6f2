package com.games.retro.account;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;

import com.android.billingclient.api.StorePurchases;
import com.games.library.business.ads.impl.GoogleAdMobController;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.business.billing.BillingClientLifecycle;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.core.data.database.GamesDatabase;
import com.games.retro.account.core.data.repository.impl.RepositoryImpl;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Robolectric plugin (META-INF/services): before each test's application is made, the app's
 * singletons kept in statics from an earlier test are dropped, as a new process would have none:
 * GameApplication sets Picasso's singleton, which may be set once only, and the app's own
 * singletons hold the earlier application, as does the view model factory that AndroidViewModels
 * take theirs from. The billing stand-in's store holds no purchase again.
 */
public class FreshStatics implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // Picasso's class sets up a main-thread handler as it starts, which cannot be done yet
            // here: its singleton is cleared only once an earlier test has started the class.
            final Class<?> picasso = Class.forName("com.squareup.picasso.Picasso", false, getClass().getClassLoader());
            if (!unsafe().shouldBeInitialized(picasso)) clear(picasso, "singleton");
            for (Class<?> owner : new Class<?>[]{BillingClientLifecycle.class, BusinessImpl.class, Prefs.class,
                    GoogleAdMobController.class, RepositoryImpl.class, GamesDatabase.class}) {
                clear(owner, "instance");
            }
            clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StorePurchases.clear();
        // Background work that an earlier test left running fails on that test's database, closed
        // since; a new process would have none of it. Every other error goes where RxJava sends it
        // (the thread's handler, the app's crash handler).
        RxJavaPlugins.setErrorHandler(e -> {
            final Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof IllegalStateException
                    && String.valueOf(cause.getMessage()).contains("connection pool has been closed")) return;
            final Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
        });
    }

    private static Unsafe unsafe() throws ReflectiveOperationException {
        final Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (Unsafe) field.get(null);
    }

    private static void clear(Class<?> owner, String name) throws ReflectiveOperationException {
        final Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        if (field.get(null) instanceof RoomDatabase) ((RoomDatabase) field.get(null)).close();
        field.set(null, null);
    }
}
