package app.di

/**
 * The components one activity's fragments and views are built from: the singleton component, the
 * activity-retained one and the activity's module.
 */
class ServiceLocator(
        val appComponent: AppComponent,
        val activityComponent: ActivityComponent,
        val activityModule: ActivityModule,
)
