package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityModule
import app.viewmodel.hilt.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager
import io.jallatra.MainActivity

/**
 * Base of the app's activities. It makes the activity's module from the application's component,
 * injects the activity's fields before super.onCreate(), and builds view models through the app's
 * view model factories.
 */
abstract class FloorActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private val activityModule: ActivityModule by lazy {
        (application as FloorApplicationBase).appComponent.newActivityComponent().activityModule(this)
    }

    override fun generatedComponent(): Any = activityModule

    override fun onCreate(savedInstanceState: Bundle?) {
        (this as? MainActivity)?.let { activityModule.injectMainActivity(it) }
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createFromActivity(this, super.defaultViewModelProviderFactory)
}
