package com.games.retro.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.navigation.Navigation;

import com.games.retro.account.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Test support: MainActivity started through its splash (FreshStatics gives each test fresh
 * singletons).
 */
public final class TestApp {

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
