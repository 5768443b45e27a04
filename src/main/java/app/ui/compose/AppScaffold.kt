/*
 * Applies ThemeIntegration at most once per subtree. The outermost ProvideEnabled wraps its child
 * and provides a true flag, so nested calls see the flag and compose their child directly.
 * ScaffoldContent passes StyledContent through the same check.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import infopanel.ContentScope
import infopanel.StyledContent
import infopanel.ThemeIntegration
import infopanel.VerifyUsernameUiState
import l0.o6_2
import l0.t0_2
import androidx.compose.ui.Modifier

/**
 * Applies the theme integration once; a composition local flag marks that it is already in place.
 */
object AppScaffold {
    
    /**
     * Defaults to false, so content with no provider above it gets the theme integration.
     */
    val LocalEnabledFlag = staticCompositionLocalOf { false }
    
    @Composable
    fun ScaffoldContent(
        modifier: Modifier = Modifier,
        state: VerifyUsernameUiState? = null,
        children: @Composable (ContentScope) -> Unit
    ) {
        ProvideEnabled { StyledContent(modifier, state, children) }
    }
    
    @Composable
    fun ProvideEnabled(child: @Composable () -> Unit) {
        val hasFlag = LocalEnabledFlag.current

        // Inside a subtree that is already wrapped, the child is composed without a second
        // ThemeIntegration.
        if (hasFlag) {
            child()
        } else {
            ThemeIntegration(
                baseStyle = { o6_2.a_5.current },
                textStyleContent = TextStyleSingletons.textStyleContent,
                baseColor = { t0_2.a_5.current },
                contentLambda = TextStyleSingletons.contentLambda
            ) {
                CompositionLocalProvider(
                    LocalEnabledFlag provides true
                ) {
                    child()
                }
            }
        }
    }
}
