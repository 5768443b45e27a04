package app.di

import android.app.Activity

/**
 * The activity-retained component: one per activity, built from the singleton component. It makes
 * the activity's module, which injects the activity and hands out its view model factories.
 */
class ActivityComponent(val appComponent: AppComponent) {

        fun activityModule(activity: Activity): ActivityModule = ActivityModule(appComponent, this, activity)
}
