package app.balance

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.hilt.FragmentViewModelFactories

/**
 * The base of [BalanceFragment]: its view models come from the app's view model factory.
 */
abstract class BaseBalanceFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = FragmentViewModelFactories.createFactory(this, super.defaultViewModelProviderFactory)
}
