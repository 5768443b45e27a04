/*
 * Supplies a Material close icon, a Twitter drawable icon and the joined-waitlist content, each as
 * a parameterless composable slot.
 */
package onboarding.waitlist

import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.jallatra.R
import io.jallatra.onboarding.waitlist.JoinedWaitlistContent

/**
 * Composable lambdas that capture nothing, created once and reused.
 */
object NavigationComposables {

    val closeIconComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close",
        )
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val twitterIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_twitter),
            contentDescription = null,
        )
    }

    /**
     * Both callbacks are empty lambdas, so actions inside this content do nothing here.
     */
    val joinWaitlistComposable: @Composable () -> Unit = {
        JoinedWaitlistContent({ }, { })
    }

}
