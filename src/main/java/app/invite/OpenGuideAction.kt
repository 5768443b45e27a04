package app.invite

class OpenGuideAction(private val fragment: InviteCenterFragment) : () -> Unit {
    /**
     * Always opens the same fixed guide URL, whatever the fragment's state.
     */
    override fun invoke() {
        fragment.navigator.openUrl("https://www.app-site.example/app-pass/guide")
    }
}

/** Opens [url] in the app's browser, not the default one. */
private fun navigation.Navigator.openUrl(url: String) = openUrl(url, false)
