/*
 * Sets up the process-wide application object: it stores itself in the static instance, sends
 * uncaught exceptions to an error screen and then exits, configures the Purchases SDK and installs
 * a global Picasso. The companion's init block sets JNA system properties once, when the class is
 * first initialized, ahead of onCreate. instance is lateinit, so reading it before onCreate has
 * run throws.
 */
package com.games.retro.account

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import com.games.library.LibApp
import com.games.retro.account.business.billing.BillingClientLifecycle
import com.games.retro.account.di.DaggerModelComponent
import com.games.retro.account.di.ModelComponent
import com.games.retro.account.ui.activity.ErrorActivity
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.android.DispatchingAndroidInjector
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.system.exitProcess

class GameApplication : LibApp() {

    @Inject lateinit var workerInjector: DispatchingAndroidInjector<Worker>

    companion object {
        lateinit var instance: GameApplication

        // Casts the application context, so it throws ClassCastException if the app's application
        // class is not GameApplication.
        fun get(context: Context): GameApplication {
            return context.applicationContext as GameApplication
        }

        // Has no backing field, so every read calls DaggerModelComponent.create() again.
        val modelComponent: ModelComponent
            get() = DaggerModelComponent.create()

        init {
            // JNA loading diagnostics and library lookup settings
            System.setProperty("jna.debug_load", "true")
            System.setProperty("jna.debug_load.jna", "true")
            System.setProperty("jna.dump_memory", "true")
            System.setProperty("jna.nosys", "false")
            System.setProperty("jna.noclasspath", "true")
        }
    }
    override fun onCreate() {
        super.onCreate()

        // Must come before the Picasso setup below, which reads instance.
        instance = this
        Thread.setDefaultUncaughtExceptionHandler { t, e -> handleUncaughtException(t, e) }

        Purchases.configure(PurchasesConfiguration.Builder(this, "goog_REVENUECAT_API_KEY").build())

        // The disk cache is 5,000,000 bytes under cacheDir, and the single-thread executor runs
        // image requests one at a time.
        val picasso = Picasso.Builder(GameApplication.instance)
                .downloader(OkHttp3Downloader(GameApplication.instance.cacheDir, 5_000_000))
                .executor(Executors.newSingleThreadExecutor())
                .build()
        Picasso.setSingletonInstance(picasso)
    }

    private fun handleUncaughtException(t: Thread?, e: Throwable?) {
        // Wrapping the Throwable makes its trace appear as the cause; startActivity only queues
        // the launch, and exitProcess(1) follows at once.
        showErrorActivity(java.lang.Exception(e))
        exitProcess(1)
    }
    private fun showErrorActivity(e: Exception) {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        val stacktrace = sw.toString()

        // Resolved by action string rather than by class, so it reaches whichever activity
        // declares this action; FLAG_ACTIVITY_NEW_TASK is required when starting from an
        // Application context.
        val intent = Intent("com.hankuper.adlock.player.SEND_STACKTRACE")
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(ErrorActivity.EXTRA_ERROR, stacktrace)
        startActivity(intent)
    }





    val billingClientLifecycle: BillingClientLifecycle
        get() = BillingClientLifecycle.getInstance(this)
}
