package com.games.retro.account;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;

import com.android.billingclient.api.StorePurchases;
import com.games.library.business.ads.impl.GoogleAdMobController;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.business.billing.BillingClientLifecycle;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.core.data.database.GamesDatabase;
import com.games.retro.account.core.data.repository.impl.LastGameDataRepositoryImpl;
import com.games.retro.account.core.data.repository.impl.RepositoryImpl;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import sun.misc.Unsafe;

/**
 * Robolectric plugin (META-INF/services): before each test's application is made, the app's
 * singletons kept in statics from an earlier test are dropped, as a new process would have none:
 * GameApplication sets Picasso's singleton, which may be set once only, and the app's own
 * singletons hold the earlier application, as does the view model factory that AndroidViewModels
 * take theirs from. The billing stand-in's store holds no purchase again. The earlier test's
 * background work is ended first (see Work).
 */
public class FreshStatics implements TestEnvironmentLifecyclePlugin {

    /** Seen from every sandbox: the work of the test running now. */
    private static final String CURRENT_WORK = "com.games.retro.account.work";
    private static Work work;

    @Override
    public void onSetupApplicationState() {
        if (work != null) work.end();
        work = new Work();
        System.setProperty(CURRENT_WORK, work.id);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> work.io);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> work.computation);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> work.main);
        ArchTaskExecutor.getInstance().setDelegate(work);
        try {
            // Picasso's class sets up a main-thread handler as it starts, which cannot be done yet
            // here: its singleton is cleared only once an earlier test has started the class.
            final Class<?> picasso = Class.forName("com.squareup.picasso.Picasso", false, getClass().getClassLoader());
            if (!unsafe().shouldBeInitialized(picasso)) clear(picasso, "singleton");
            for (Class<?> owner : new Class<?>[]{BillingClientLifecycle.class, BusinessImpl.class, Prefs.class,
                    GoogleAdMobController.class, RepositoryImpl.class, LastGameDataRepositoryImpl.class,
                    GamesDatabase.class}) {
                clear(owner, "instance");
            }
            clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StorePurchases.clear();
        // Errors of an ended test's work (one that still tries to queue more, or that of a test in
        // another sandbox) are dropped: a new process would have none of it. Every other error goes
        // where RxJava sends it (the thread's handler, the app's crash handler).
        RxJavaPlugins.setErrorHandler(e -> {
            if (!work.isCurrent()) return;
            final Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
        });
    }

    /**
     * One test's background threads (RxJava's io and computation schedulers, Room's queries and
     * LiveData's posts) and its hand-overs to the main thread. The main looper is the same for
     * every test: work that outlived its test ran on into the next one, on that test's main
     * thread, with what it read from its own database, which the next test closed and which the
     * work then opened again, empty, as its test's files were gone. So the next test first ends
     * it: nothing more of it reaches the main thread, and its threads are waited for before its
     * database is closed. Work of a test in another sandbox (which has its own statics) is ended
     * once any later test starts: its errors are dropped too.
     */
    private static final class Work extends TaskExecutor {
        private final String id = String.valueOf(System.nanoTime());
        private final ExecutorService threads = Executors.newCachedThreadPool(this::thread);
        private final ExecutorService computationThreads =
                Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(), this::thread);
        final Scheduler io = Schedulers.from(threads);
        final Scheduler computation = Schedulers.from(computationThreads);
        final Scheduler main = Schedulers.from(this::postToMainThread);

        @Override
        public void executeOnDiskIO(Runnable runnable) {
            threads.execute(runnable);
        }

        @Override
        public void postToMainThread(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isCurrent()) runnable.run();
            });
        }

        boolean isCurrent() {
            return id.equals(System.getProperty(CURRENT_WORK));
        }

        private Thread thread(Runnable runnable) {
            final Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            thread.setUncaughtExceptionHandler((t, e) -> {
                if (isCurrent()) t.getThreadGroup().uncaughtException(t, e);
            });
            return thread;
        }

        @Override
        public boolean isMainThread() {
            return Looper.getMainLooper().isCurrentThread();
        }

        void end() {
            System.clearProperty(CURRENT_WORK);
            threads.shutdown();
            computationThreads.shutdown();
            try {
                if (!threads.awaitTermination(20, TimeUnit.SECONDS)
                        || !computationThreads.awaitTermination(20, TimeUnit.SECONDS)) {
                    throw new IllegalStateException("The earlier test's background work does not end");
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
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
