/*
 * Creates notification channels, posts push payloads as notifications and registers the push
 * token. showNotification returns early when notifications are off. Otherwise it picks the channel
 * from the payload and creates that channel first. It then builds the notification and posts it
 * under an id hashed from the topic or link. registerToken records the enabled state on analytics
 * and calls f4_2.N0 with "push-refresh" only while notifications are enabled. It then registers
 * the token with userRepository in a coroutine on the injected scope.
 */
package app.notification

import app.core.MergedCalls as f4_2
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import io.jallatra.R
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.analytics.setNotificationsEnabled
import app.preferences.PreferenceStore as NotificationPreferences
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
            // 0 is the enum's default for channels without a description, so those channels get no
            // description text.
            if (channel.descriptionRes != 0) {
                setDescription(context.getString(channel.descriptionRes))
            }
        }.build()
        // The compat manager only creates the channel on Android O and above
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    fun areNotificationsEnabled(): Boolean {
        // From API 33 (TIRAMISU), the runtime POST_NOTIFICATIONS grant decides. Older versions
        // fall back to the app-level notification setting.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    /**
     * Shows a push message as a notification on the channel it names (GENERAL when the channel is
     * unknown). Tapping it opens its link. Nothing is shown while notifications are off.
     */
    fun showNotification(payload: Map<String, String>) {
        if (!areNotificationsEnabled()) return
        // A missing "channel" key, or a value matching no channelId (e.g. "promo"), falls back to
        // GENERAL.
        val channel = ChannelType.entries.firstOrNull { it.channelId == payload["channel"] } ?: ChannelType.GENERAL
        // The channel is created on every post, so it exists before notify uses its id.
        initializeChannel(channel)
        val builder = NotificationCompat.Builder(context, channel.channelId)
            .setSmallIcon(R.drawable.ic_stat_floor)
            .setContentTitle(payload["title"])
            .setContentText(payload["body"])
            .setAutoCancel(true)
        val link = payload["link"]
        if (!link.isNullOrEmpty()) {
            // setPackage keeps the VIEW intent inside this app instead of letting other apps
            // handle the link.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
            // The link's hash is the request code, and FLAG_IMMUTABLE stops the receiver from
            // changing the intent.
            builder.setContentIntent(
                PendingIntent.getActivity(context, link.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
            )
        }
        // Messages of one topic replace each other.
        val id = (payload["topic"] ?: link ?: "").hashCode()
        // This only silences the lint check. The runtime guard is the areNotificationsEnabled
        // return at the top.
        @Suppress("MissingPermission")
        NotificationManagerCompat.from(context).notify(id, builder.build())
    }

    fun registerToken(
        token: String,
    ) {
        analytics.setNotificationsEnabled(enabled = areNotificationsEnabled())
        if (areNotificationsEnabled()) f4_2.N0(analytics, "push-refresh")
        // The launch runs on the injected scope, so registerToken returns before registration
        // finishes. push = false is passed as given.
        scope.launch {
            userRepository.registerPushToken(token = token, push = false)
        }
    }
}
