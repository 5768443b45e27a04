package app.preferences

/** The notification settings live in the app's preference store. */
typealias NotificationPreferences = PreferenceStore
