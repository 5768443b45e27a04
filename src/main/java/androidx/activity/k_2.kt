/*
 * Small top-level helpers: string builders, a null-argument guard, a composer group closer and
 * lookups that turn integer codes into names, returning the text "null" for unknown codes.
 */
@file:JvmName("k_2")

package androidx.activity

import composition.GroupComposer
import kotlin.jvm.internal.Intrinsics

fun a(playbackState: Int): Boolean {
    // True only for 4 and 6.
    return playbackState == 6 || playbackState == 4
}

fun b(value: String, model: Int): String = StringBuilder(value).append(model).toString()

/**
 * Appends to the caller's own builder, so its contents keep growing. For example, 1.5f and 'x' on
 * an empty builder give "1.5x".
 */
fun c(
    formatBuilder: StringBuilder,
    width: Float,
    suffix: Char,
): String = formatBuilder.also {
    it.append(width).append(suffix)
}.toString()

// Throws a null pointer error built for the given parameter name when flag is zero
fun d(
    flag: Int,
    paramName: String,
) {
    if (flag == 0) {
        val e = NullPointerException(Intrinsics.i(paramName))
        Intrinsics.j(Intrinsics::class.java.name, e)
        throw e
    }
}

fun e(
    i: Int,
    invoke: (GroupComposer, Int) -> Unit,
    value: GroupComposer,
    activated: Boolean,
    selected: Boolean,
    next: Boolean,
) {
    // The invoke runs first, then three groups end in order: activated, selected, next.
    invoke(value, i)
    with(value) {
        endGroup(activated)
        endGroup(selected)
        endGroup(next)
    }
}

// Accepts only null
fun f(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

fun g(availability: Int): String = when (availability) {
    1 -> "AVAILABLE"
    2 -> "UNAVAILABLE"
    3 -> "INVALID"
    4 -> "LOADING"
    else -> "null"
}

fun h(status: Int): String = when (status) {
    1 -> "OK"
    2 -> "BAD_CONFIG"
    else -> "null"
}

fun i(duration: Int): String = when (duration) {
    1 -> "Short"
    2 -> "Long"
    3 -> "Indefinite"
    else -> "null"
}

fun j(mode: Int): String = when (mode) {
    1 -> "LEFT"
    2 -> "CENTER"
    3 -> "RIGHT"
    else -> "null"
}
