package app.notification

import app.core.MergedCalls as f4_2
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.analytics.setNotificationsEnabled
import app.preferences.NotificationPreferences
import user.UserRepository
import io.jallatra.analytics.AnalyticsToggle
import io.jallatra.analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationManager(
    private val context: Context,
    private val scope: CoroutineScope,
    private val preferences: NotificationPreferences,
    private val userRepository: UserRepository,
    private val applicationLifecycle: AnalyticsToggle,
    private val analytics: AnalyticsTracker,
) {
    /**
     * Creates the notification channel for the given type.
     */
    fun initializeChannel(channel: ChannelType) {
        val notificationChannel = NotificationChannelCompat.Builder(
            channel.channelId,
            channel.importance,
        ).apply {
            setName(context.getString(channel.displayName))
            if (channel.descriptionRes != 0) {
                setDescription(context.getString(channel.descriptionRes))
            }
        }.build()
        // The compat manager only creates the channel on Android O and above
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    fun areNotificationsEnabled(): Boolean {
        // On Android 13 and above this checks only the runtime POST_NOTIFICATIONS grant; below
        // that, the user's app-level switch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    fun registerToken(
        token: String,
    ) {
        // The enabled state is read again for the event below, so the two reads can differ.
        analytics.setNotificationsEnabled(enabled = areNotificationsEnabled())
        if (areNotificationsEnabled()) f4_2.N0(analytics, "push-refresh")
        // Registration runs in the background; this returns before it finishes and never sees its
        // failures.
        scope.launch {
            userRepository.registerPushToken(token = token, push = false)
        }
    }
}
