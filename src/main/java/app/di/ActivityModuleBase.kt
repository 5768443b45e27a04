package app.di

import app.viewmodel.hilt.FragmentViewModelFactories.FragmentEntryPoint
import app.viewmodel.hilt.FragmentViewModelFactories.FragmentFactoryBundle
import app.viewmodel.hilt.HiltViewModelFactory.FactoryEntryPoint
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import io.jallatra.MainActivity

/**
 * What an activity's module hands out, under the entry points that look it up: the app's own view
 * model factories (FactoryEntryPoint, FragmentEntryPoint) and the library's `hiltViewModel()` inside
 * navigation graphs (the activity-creator entry point).
 */
abstract class ActivityModuleBase : GeneratedComponent, FactoryEntryPoint, FragmentEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

        abstract fun createViewModelComponentBuilder(): FragmentFactoryBundle

        abstract fun injectMainActivity(activity: MainActivity): Unit

        abstract fun createViewModelClassFactory(): ImmutableSet<String>

        abstract fun viewModelFactory(): ViewModelFactory

        abstract fun createServiceLocator(): ServiceLocator

        override fun getFactory(): FragmentFactoryBundle = createViewModelComponentBuilder()

        override fun getViewModelKeys(): Set<String> = createViewModelClassFactory()

        override fun getViewModelComponent(): ViewModelFactory = viewModelFactory()

        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = viewModelFactory()
}
