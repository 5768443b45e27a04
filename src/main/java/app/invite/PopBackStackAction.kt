package app.invite

/**
 * A function object, so it can be passed wherever a no-argument callback is expected.
 */
class PopBackStackAction(private val fragment: InviteCenterFragment) : () -> Unit {
    override fun invoke() {
        fragment.parentFragmentManager.N()
    }
}

/** Pops the top entry of the back stack. */
private fun androidx.fragment.app.FragmentManager.N() = popBackStack()
