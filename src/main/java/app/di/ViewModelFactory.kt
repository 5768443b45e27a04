package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.viewmodel.hilt.HiltViewModelFactory.ViewModelFactoryMap
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * Builds a [ViewModelFactory2] for one view model: the saved state handle is set first, then
 * build() makes the component that creates the view model.
 */
class ViewModelFactory(
        @JvmField val singletonComponent: AppComponent,
        @JvmField val activityRetainedComponent: ActivityComponent,
) : ViewModelComponentBuilder {

        private var savedStateHandle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelFactory = apply {
                savedStateHandle = handle
        }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelFactory = this

        override fun build(): ViewModelFactory2 = ViewModelFactory2(singletonComponent, activityRetainedComponent,
                checkNotNull(savedStateHandle) { "SavedStateHandle must be set" })
}

/**
 * A view model component: the map of view model providers, keyed by class name, under the entry
 * points that read it.
 */
abstract class ViewModelFactoryBase : ViewModelComponent, GeneratedComponent, ViewModelFactoryMap,
        ViewModelFactoriesEntryPoint {

        abstract override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>>

        override fun getFactoryMap(): Map<String, Provider<ViewModel>> = getHiltViewModelMap()

        override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()
}
