package app.auth.twitter

import androidx.navigation.NavDeepLinkDslBuilder as x_2

/** An [x_2] extension function that declares the string value of the deep link. */
object TwitterAuthDeepLink : (x_2) -> Unit {

    override fun invoke(p1: x_2) {
        // The state and code query values are templated, not fixed.
        p1.b = "app://www.app.example/twitter_auth?state={state}&code={code}"
    }
}

private var x_2.b: String?
    get() = uriPattern
    set(value) {
        uriPattern = value
    }
