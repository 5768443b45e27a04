/*
 * Shows the invite center as a Compose view. onCreateView wraps InviteCenterFragmentContent in
 * AppTheme and hands it this fragment, so the content can reach the fragment and its injected
 * navigator.
 */
package app.invite

import base.EntryPointFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.Navigator
import ui.theme.AppTheme

/**
 * The invite center (App Pass): reached through Route.FragmentRoute.InviteCenterRoute.
 */
@AndroidEntryPoint
class InviteCenterFragment : EntryPointFragment() {

    @Inject
    lateinit var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    InviteCenterFragmentContent(this@InviteCenterFragment)
                }
            }
        }
    }

    companion object {
        fun create(): InviteCenterFragment = InviteCenterFragment()
    }
}
