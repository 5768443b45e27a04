/*
 * Application entry point that, unless this process name ends with ":phoenix", wraps the default
 * crash handler in CrashFilter, adds logcat logging on debuggable builds, runs the injected
 * Initializer tasks, creates notification channels and starts loginSource in the background. It
 * also gives WorkManager a configuration built on the Hilt worker factory.
 */
package io.jallatra

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.crash.CrashFilter
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import localdata.UserLocalDataSource
import logcat.AndroidLogcatLogger
import logcat.LogcatLogger
import app.notification.ChannelType
import app.notification.NotificationManager
import app.storage2.Initializer
import base.FloorApplicationBase
import localdata.loginSource

@HiltAndroidApp
open class FloorApplication : FloorApplicationBase(), Configuration.Provider {

    /**
     * Wrapped in Lazy so no initializer is built until onCreate calls get(), which never happens
     * in the ":phoenix" process.
     */
    @Inject
    @Named("SupportInit")
    lateinit var supportInitializationTask: Lazy<Initializer>

    @Inject
    @Named("AnalyticsInit")
    lateinit var analyticsInitializationTask: Lazy<Initializer>

    @Inject
    @Named("FcmInit")
    lateinit var fcmInitializationTask: Lazy<Initializer>

    /**
     * Every Initializer bound into the Hilt set; these run after the three named ones, in whatever
     * order the set iterates.
     */
    @Inject
    lateinit var applicationInitializationTasks: Lazy<Set<@JvmSuppressWildcards Initializer>>

    @Inject lateinit var workerFactory: HiltWorkerFactory

    @Inject lateinit var notificationManager: Lazy<NotificationManager>

    @Inject lateinit var userLocalDataSource: UserLocalDataSource

    @Inject lateinit var applicationScope: CoroutineScope

    /**
     * A new Configuration is built on each read, so WorkManager creates workers through the
     * injected HiltWorkerFactory.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()

        if (isRunningInPhoenixProcess()) {
            return
        }

        // With no default handler set, the chain yields null and nothing is replaced; otherwise
        // the existing handler is passed into CrashFilter.
        Thread.getDefaultUncaughtExceptionHandler()?.let { CrashFilter(it) }?.also {
            Thread.setDefaultUncaughtExceptionHandler(it)
        }

        // Log to logcat only on debuggable builds
        if (!LogcatLogger.isInstalled &&
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        ) {
            LogcatLogger.install(AndroidLogcatLogger())
        }

        supportInitializationTask.get().init()

        analyticsInitializationTask.get().init()

        fcmInitializationTask.get().init()

        applicationInitializationTasks.get().forEach { it.init() }

        with(notificationManager.get()) {
            // Notification channels exist only from API 26, so older devices skip channel setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ChannelType.values().forEach { initializeChannel(channel = it) }
            }
        }

        // Not awaited, so onCreate returns before loginSource finishes.
        applicationScope.launch { userLocalDataSource.loginSource() }
    }

    private fun isRunningInPhoenixProcess(): Boolean {
        val mPID = android.os.Process.myPid()
        // A null process list counts as not being the ":phoenix" process.
        return (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            ?.any { it.pid == mPID && it.processName.endsWith(":phoenix") }
            ?: false
    }
}
