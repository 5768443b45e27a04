package base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.hilt.FragmentViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import io.jallatra.MainActivity
import navigation.Navigator

/**
 * Base of the plain fragments: they get the activity's navigator when attached, and build their
 * view models through the app's view model factories.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {

    abstract var navigator: Navigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = (requireActivity() as MainActivity).navigator
    }

    override fun generatedComponent(): Any = (requireActivity() as GeneratedComponentManager<*>).generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = FragmentViewModelFactories.createFactory(this, super.defaultViewModelProviderFactory)
}
