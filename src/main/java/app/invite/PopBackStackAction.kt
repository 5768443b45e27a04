package app.invite

/**
 * A function object, so it can be passed wherever a no-argument callback is expected.
 */
class PopBackStackAction(private val fragment: InviteCenterFragment) : () -> Unit {
    override fun invoke() {
        fragment.parentFragmentManager.N()
    }
}
