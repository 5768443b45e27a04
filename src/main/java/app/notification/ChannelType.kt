/*
 * Lists the notification channels the app can register, each with a channel id, a name resource,
 * an importance that defaults to DEFAULT, and an optional description resource.
 */
package app.notification

import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import io.jallatra.R

enum class ChannelType(
    val channelId: String,
    @StringRes val displayName: Int,
    val importance: Int = NotificationManagerCompat.IMPORTANCE_DEFAULT,
    @StringRes val descriptionRes: Int = 0,
) {
    ALERTS("alerts", R.string.notification_channel_alerts, NotificationManagerCompat.IMPORTANCE_HIGH, R.string.notification_channel_alerts_description),
    GENERAL("general", R.string.notification_channel_general),
    /**
     * A descriptionRes of 0 means no description, and initializeChannel skips it.
     */
    NEWS("news", R.string.notification_channel_news, descriptionRes = R.string.notification_channel_news_description),
    BACKGROUND("floor_background", R.string.notification_channel_background, NotificationManagerCompat.IMPORTANCE_LOW),
    ;
}
