package base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityModule
import app.viewmodel.hilt.FragmentViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the fragments marked @AndroidEntryPoint: their fields are injected from the activity's
 * module when they are attached, and their view models come from the app's view model factories.
 */
abstract class EntryPointFragment : Fragment(), GeneratedComponentManager<Any> {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as ActivityModule).injectFragment(this)
    }

    override fun generatedComponent(): Any = (requireActivity() as GeneratedComponentManager<*>).generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = FragmentViewModelFactories.createFactory(this, super.defaultViewModelProviderFactory)
}
