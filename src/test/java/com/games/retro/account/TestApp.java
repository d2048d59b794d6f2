package com.games.retro.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.navigation.Navigation;
import androidx.room.RoomDatabase;

import com.android.billingclient.api.StorePurchases;
import com.games.library.business.ads.impl.GoogleAdMobController;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.business.billing.BillingClientLifecycle;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.core.data.database.GamesDatabase;
import com.games.retro.account.core.data.repository.impl.RepositoryImpl;
import com.games.retro.account.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Test support: fresh app singletons for each test, and MainActivity started through its splash.
 */
public final class TestApp {

    /**
     * The app keeps its singletons in statics, which outlive a Robolectric test's application:
     * each test starts with none, and with a store that holds no purchase.
     */
    public static void reset() throws Exception {
        for (Class<?> owner : new Class<?>[]{BillingClientLifecycle.class, BusinessImpl.class, Prefs.class,
                GoogleAdMobController.class, RepositoryImpl.class, GamesDatabase.class}) {
            final Field field = owner.getDeclaredField("instance");
            field.setAccessible(true);
            if (field.get(null) instanceof RoomDatabase) ((RoomDatabase) field.get(null)).close();
            field.set(null, null);
        }
        StorePurchases.clear();
    }

    /**
     * Runs the main looper until the condition holds, while background threads do their work.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        final long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("The app did not get there in time");
            Thread.sleep(10);
        }
    }

    /**
     * Starts MainActivity and waits until the splash has led on to the next screen.
     */
    public static ActivityController<MainActivity> start() throws InterruptedException {
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> destination(controller.get()) != R.id.fragmentSplash);
        return controller;
    }

    /**
     * A start after the first: the first start's onboarding was seen, and the app was left.
     */
    public static MainActivity laterStart() throws InterruptedException {
        start().pause().stop().destroy();
        return start().get();
    }

    public static int destination(Activity activity) {
        return Navigation.findNavController(activity, R.id.main_host).getCurrentDestination().getId();
    }
}
