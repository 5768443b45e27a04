package base

import android.content.Context
import io.jallatra.MainActivity
import navigation.Navigator

/**
 * Base of the plain fragments: they get the activity's navigator when attached, and build their
 * view models through the app's view model factories.
 */
abstract class BaseFragment : EntryPointFragment() {

    abstract var navigator: Navigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = (requireActivity() as MainActivity).navigator
    }
}
