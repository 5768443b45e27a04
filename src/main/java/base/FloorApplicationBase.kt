package base

import android.app.Application
import app.di.AppComponent
import app.di.ContextModule
import io.jallatra.FloorApplication

/**
 * Base of the application class. onCreate() builds the singleton component and injects the
 * application's fields from it, so they are set once super.onCreate() returns.
 */
abstract class FloorApplicationBase : Application() {

    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        appComponent = AppComponent(ContextModule(this))
        (this as? FloorApplication)?.let { appComponent.injectFloorApplication(it) }
        super.onCreate()
    }
}
