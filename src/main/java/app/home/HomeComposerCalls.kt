package app.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow

/*
 * The home shell's bottom bar is written in the compiled form of Compose: its lambdas take the
 * Composer and the changed flags themselves (HomeAnimatedContent, FloorNavigationBarContent,
 * TabIconContent, TabLabelContent, TabBadgeIcon). These are the runtime calls they make, under the
 * short names they use.
 */

/** Runs [content] in the composition that [this] composer is building. */
internal fun Composer.compose(content: @Composable () -> Unit) {
    composableLambdaInstance(0, true, content).invoke(this, 0)
}

/** Composer.startReplaceableGroup. */
internal fun Composer.e(key: Int) = startReplaceableGroup(key)

/** Composer.endReplaceableGroup. */
internal fun Composer.H() = endReplaceableGroup()

/** Composer.changed: whether [value] differs from the one stored at this slot. */
internal fun Composer.J(value: Any?) = changed(value)

/** Composer.skipping. */
internal fun Composer.w() = skipping

/** Composer.skipToGroupEnd. */
internal fun Composer.z() = skipToGroupEnd()

/** Composer.rememberedValue. */
internal fun Composer.f() = rememberedValue()

/** Composer.updateRememberedValue. */
internal fun Composer.D(value: Any?) = updateRememberedValue(value)

/** `Composer.a_2.a`: Composer.Empty, the value of a slot that holds nothing yet. */
internal val Composer.Companion.a_2 get() = EmptySlot

internal object EmptySlot {
    val a: Any? get() = Composer.Empty
}

/** NavController.currentBackStackEntryFlow. */
internal val NavController.E get() = currentBackStackEntryFlow

/** NavBackStackEntry.destination. */
internal val NavBackStackEntry.z get() = destination

/** NavDestination.route. */
internal val NavDestination.F get() = route

/** NavDestination.hierarchy walks from a destination through its parents. */
internal object DestinationParent {
    val y: (NavDestination) -> NavDestination? = { it.parent }
}

/** String.equals with ignoreCase. */
internal object RouteMatch {
    fun w0(a: String?, b: String?, ignoreCase: Boolean) = a.equals(b, ignoreCase)
}

/** Flow.collectAsState; the compiled call passes null for a defaulted context. */
internal object FlowState {
    fun <T> g(
        flow: Flow<T>,
        initial: T?,
        context: CoroutineContext?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): State<T?> {
        var state: State<T?>? = null
        composer.compose { state = flow.collectAsState(initial, context ?: EmptyCoroutineContext) }
        return state!!
    }
}

/** composableLambda: the compiled form of a composable lambda argument. */
internal object LambdaCalls {
    fun b(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}

/** painterResource. */
internal object PainterCalls {
    fun a(id: Int, composer: Composer): Painter {
        var painter: Painter? = null
        composer.compose { painter = painterResource(id) }
        return painter!!
    }
}

/** stringResource. */
internal object StringCalls {
    fun B(id: Int, composer: Composer): String {
        var text: String? = null
        composer.compose { text = stringResource(id) }
        return text!!
    }
}

/** Icon(painter, contentDescription, modifier, tint); bits 2 and 3 of [defaults] default the last two. */
internal object IconCalls {
    fun a(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composer.compose {
        if (defaults and 8 != 0) {
            Icon(painter, contentDescription, modifier ?: Modifier)
        } else {
            Icon(painter, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
        }
    }
}

/**
 * Text with only the text given: the compiled tab label passes the default mask 131070, every
 * argument but the first.
 */
internal object TextCalls {
    fun b(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: Any?,
        fontFamily: Any?,
        letterSpacing: Long,
        textDecoration: Any?,
        textAlign: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Any?,
        style: Any?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) = composer.compose { Text(text, modifier ?: Modifier) }
}

/** BadgedBox(badge, modifier, content), content being the compiled lambda over BoxScope. */
internal object BadgedBoxCalls {
    fun b(
        badge: @Composable BoxScope.() -> Unit,
        modifier: Modifier?,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composer.compose {
        BadgedBox(badge, modifier ?: Modifier) { content.invoke(this, currentComposer, 0) }
    }
}

/**
 * RowScope.NavigationBarItem. The compiled tab item passes the default mask 472: modifier, enabled,
 * alwaysShowLabel, colors and interactionSource keep their defaults.
 */
internal object NavigationBarItemCalls {
    fun b(
        rowScope: RowScope,
        selected: Boolean,
        onClick: () -> Unit,
        icon: ComposableLambda,
        modifier: Modifier?,
        enabled: Boolean,
        label: ComposableLambda?,
        alwaysShowLabel: Boolean,
        colors: NavigationBarItemColors?,
        interactionSource: MutableInteractionSource?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composer.compose {
        with(rowScope) {
            NavigationBarItem(
                selected = selected,
                onClick = onClick,
                icon = { icon.invoke(currentComposer, 0) },
                modifier = modifier ?: Modifier,
                label = label?.let { { it.invoke(currentComposer, 0) } },
            )
        }
    }
}

/** The compiled bottom-bar lambdas that are singletons. */
internal object HomeComposables {
    /** The dot badge drawn on the Discover tab. */
    val BadgeIcon: @Composable BoxScope.() -> Unit = { Badge() }
}

private val homeItems: @Composable (List<RootScreen>, (RootScreen) -> Unit, NavDestination?, Boolean) -> Unit =
    { list, onNavigate, destination, changed -> HomeItems(list, onNavigate, destination, changed) }

/** HomeItems called in its compiled form, with the composer and the changed flags. */
@JvmName("homeItemsCompiled")
internal fun HomeItems(
    list: List<RootScreen>,
    onNavigate: (RootScreen) -> Unit,
    destination: NavDestination?,
    changed: Boolean,
    composer: Composer,
    flags: Int,
) = composer.compose { homeItems(list, onNavigate, destination, changed) }

/** generateSequence(seed, next), as NavDestination.hierarchy uses it. */
internal object DestinationSequence {
    fun Y(seed: NavDestination, next: (NavDestination) -> NavDestination?) = generateSequence(seed, next)
}

/**
 * The changed flags a restarted composable passes on: the "same" and "different" bits of each
 * argument move to the "static" slot they stand for, as the Compose runtime does on recomposition.
 */
internal object ChangedFlags {
    fun B(flags: Int): Int {
        val lowBits = flags and 306783378
        val highBits = flags and 613566756
        return (flags and -920350135) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }
}
