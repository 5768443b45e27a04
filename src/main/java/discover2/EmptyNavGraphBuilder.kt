/*
 * A graph-building function that adds nothing, for callers needing no extra destinations.
 */
package discover2

import androidx.navigation.NavGraphBuilder

public object EmptyNavGraphBuilder : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
    }
}
