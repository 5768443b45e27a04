package app.di

import android.content.Context

/** The application context the singleton component hands out. */
class ContextModule(val context: Context)
