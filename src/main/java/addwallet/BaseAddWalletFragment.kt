package addwallet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.hilt.FragmentViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The base of [AddWalletFragment]: it reaches the activity's component, and its view models come
 * from the app's view model factories.
 */
abstract class BaseAddWalletFragment : Fragment(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any =
        (requireActivity() as GeneratedComponentManager<*>).generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = FragmentViewModelFactories.createFactory(this, super.defaultViewModelProviderFactory)
}
