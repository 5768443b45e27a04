/*
 * Static helpers for several layers: ASCII case changes, type-abbreviation wrapping, channel
 * cancellation, Compose alpha values, JVM method-signature strings, serialization descriptor
 * lookups and coroutine start-up. The only state held is three identity markers; every other
 * method works on its arguments alone. Some helpers build on others: inheritAbbreviation combines
 * abbreviationOf with withAbbreviation, the three named alpha methods call alphaForContrast, and
 * langSignatures and utilSignatures prefix a package for qualifiedSignatures.
 */
package app.util

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.luminance
import bytes.SegmentedBytes
import channels.ReceiveChannel
import codec.Encoder
import com.google.android.gms.internal.measurement.qb_2
import common.Markers
import descriptors.ClassBoundDescriptor
import descriptors.SerialDescriptor
import errors.SerializationErrors
import jobs.JobStates
import names.Name
import scopes.MemberScope
import serializers.CachedNames
import serializers.NullableDescriptor
import serializers.PolymorphicSerializer
import strategies.SerializationStrategy
import suppliers.SupplierRegistry
import suppliers.ValueSupplier
import types.AbbreviatedFlexibleType
import types.AbbreviatedSimpleType
import types.DynamicType
import types.FlexibleType
import types.KotlinType
import types.SimpleType
import types.TypeWithAbbreviation
import types.UnwrappedType
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.withContext

object CoroutineUtils : ValueSupplier {

    @JvmField
    val NULL_MARKER = Symbol("NULL")
    @JvmField
    val UNINITIALIZED_MARKER = Symbol("UNINITIALIZED")
    @JvmField
    val DONE_MARKER = Symbol("DONE")

    /**
     * Only 'A'..'Z' are lowered, with no locale involved, so "ÄB" becomes "Äb" and non-ASCII
     * letters pass through unchanged.
     */
    @JvmStatic
    fun toLowerCaseAscii(input: String): String {
        val result = StringBuilder(input.length)

        for (index in input.indices) {

            val building = input[index]

            if (building in 'A'..'Z') result.append(building.lowercaseChar())
            else result.append(building)
        }

        return result.toString()
    }

    @JvmStatic
    fun withAbbreviation(type: UnwrappedType, abbreviated: KotlinType?): UnwrappedType {
        // An existing abbreviation is unwrapped first so that the result never nests one
        // abbreviation inside another; with a null abbreviated, this returns the bare origin and
        // so drops the old abbreviation.
        if (type is TypeWithAbbreviation) return withAbbreviation(type.origin, abbreviated)
        if (abbreviated == null || abbreviated == type) return type

        return when (type) {
            is SimpleType -> AbbreviatedSimpleType(type, abbreviated)
            is FlexibleType -> AbbreviatedFlexibleType(type, abbreviated)
        }
    }

    @JvmStatic
    fun cancelChannel(channel: ReceiveChannel<*>, cause: Throwable?) {
        // A null cause stays null, so the channel is cancelled plainly; a CancellationException is
        // passed on as it is; any other throwable is wrapped in a new CancellationException with
        // the original as its cause.
        val cause = cause?.let {
            it as? CancellationException
                ?: CancellationException("Channel was consumed, consumer had failed").also { consumerFailure ->
                    consumerFailure.initCause(cause)
                }
        }

        channel.cancel(cause)
    }

    @JvmStatic
    fun capitalizeAscii(input: String): String {
        if (input.isEmpty()) return input
        // Only a lowercase ASCII first letter is changed, so "abc" becomes "Abc" while "éa" and
        // "1a" come back unchanged.
        return if (input[0] in 'a'..'z')
            input.replaceFirstChar { it.uppercaseChar() }
        else input
    }

    @JvmStatic
    fun checkParallelism(parallelism: Int) {
        // Zero or any negative level throws IllegalArgumentException.
        require(parallelism >= 1) {
            "Expected positive parallelism level, but got $parallelism"
        }
    }

    @JvmStatic
    @Composable
    fun collectInteractionState(key1: InteractionSource): MutableState<Boolean> {
        // The state is remembered across recompositions, and the effect restarts when the source
        // changes; every interaction overwrites the flag, so a Release, a Cancel or any non-press
        // interaction sets it back to false.
        val flag = remember { mutableStateOf(false) }
        LaunchedEffect(key1) {
            key1.interactions.collect { interaction ->
                flag.value = interaction is PressInteraction.Press
            }
        }
        return flag
    }

    @JvmStatic
    @Composable
    fun alphaForContrast(lightTheme: Float, darkTheme: Float): Float {
        // Example: in a light theme, black content has luminance 0, which is below 0.5, so
        // lightTheme is returned.
        val contentColor = LocalContentColor.current

        // Dark content in a light theme, or bright content in a dark theme, gets the first value.
        // A luminance of exactly 0.5 gets the second value in both themes.
        return if (MaterialTheme.colors.isLight) {
            if (contentColor.luminance() < 0.5) lightTheme else darkTheme
        } else {
            if (contentColor.luminance() > 0.5) lightTheme else darkTheme
        }
    }

    /**
     * Each parameter descriptor becomes a constructor signature, so "I" gives "<init>(I)V".
     */
    @JvmStatic
    fun constructorSignatures(vararg params: String) = params.map { parameters ->
        "<init>($parameters)V"
    }.toTypedArray()

    @JvmStatic
    fun <T : Any> findSerializer(bundleSerializer: PolymorphicSerializer<T>, encoder: Encoder, value: T): SerializationStrategy<T> {
        // When the module has no serializer registered for the value's runtime class, the error
        // helper is called with the qualified name, or with toString() for classes that have no
        // qualified name.
        return encoder.serializersModule.polymorphicSerializer(value, bundleSerializer.baseClass)
            ?: SerializationErrors.throwSubtypeNotRegistered(value::class.qualifiedName ?: value::class.toString(), bundleSerializer.baseClass)
    }

    @JvmStatic
    fun collectNamesOrNull(collections: Iterable<MemberScope>): HashSet<Name>? {
        // Duplicate names merge in the set; an empty input gives an empty set, but a single scope
        // whose names() is null makes the whole result null.
        val priorityQueueOfDeclarations = HashSet<Name>()
        for (typing in collections) {
            val names = typing.names() ?: return null
            priorityQueueOfDeclarations.addAll(names)
        }
        return priorityQueueOfDeclarations
    }

    @JvmStatic
    fun capturedClass(xd: SerialDescriptor): KClass<*>? = when (xd) {
        is ClassBoundDescriptor -> xd.kClass
        // a nullable wrapper is looked up through the descriptor it wraps
        is NullableDescriptor -> capturedClass(xd.original)
        else -> null
    }

    @JvmStatic
    @Composable
    fun disabledAlpha(): Float {
        // Both themes pass the same value, so the content luminance has no effect on the result.
        return alphaForContrast(0.38f, 0.38f)
    }

    @JvmStatic
    fun abbreviationOf(view: KotlinType): KotlinType? {
        return if (view is TypeWithAbbreviation) view.abbreviation else null
    }

    @JvmStatic
    @Composable
    fun highAlpha(): Float {
        return alphaForContrast(1.0f, 0.87f)
    }

    @JvmStatic
    @Composable
    fun mediumAlpha(): Float {
        return alphaForContrast(0.74f, 0.6f)
    }

    @JvmStatic
    fun segmentOf(state: Any?): Segment<*> {
        // The CLOSED marker fails with IllegalStateException; any other value that is not a
        // Segment fails the cast with ClassCastException.
        check(state !== Markers.CLOSED) { "Does not contain segment" }
        return state as Segment<*>
    }

    @JvmStatic
    fun qualifiedSignatures(internalName: String, vararg signatures: String): LinkedHashSet<String> =
        signatures.mapTo(LinkedHashSet()) { "$internalName.$it" }

    @JvmStatic
    fun langSignatures(name: String, vararg signatures: String): LinkedHashSet<String> =
        qualifiedSignatures("java/lang/$name", *signatures)

    @JvmStatic
    fun utilSignatures(name: String, vararg signatures: String): LinkedHashSet<String> =
        qualifiedSignatures("java/util/$name", *signatures)

    @JvmStatic
    fun inheritAbbreviation(lowerBound: UnwrappedType, origin: KotlinType): UnwrappedType =
        withAbbreviation(lowerBound, abbreviationOf(origin))

    @JvmStatic
    fun isDynamic(type: KotlinType) = type.unwrap() is DynamicType

    @JvmStatic
    fun isUpperAsciiAt(index: Int, string: String): Boolean {
        // There is no bounds check, so an index outside the string throws.
        return string[index] in 'A'..'Z'
    }

    @JvmStatic
    fun elementNames(e: SerialDescriptor): Set<String> {
        // A CachedNames descriptor hands back its own set; any other descriptor gets a new set
        // built on every call.
        return (e as? CachedNames)?.names
            ?: HashSet<String>(e.elementsCount).apply {
                repeat(e.elementsCount) {
                    add(e.getElementName(it))
                }
            }
    }

    @JvmStatic
    suspend fun <R> runInContext(block: () -> R): R =
        withContext(EmptyCoroutineContext) { block() }

    // index of the segment that holds the byte at offset
    @JvmStatic
    fun segmentIndex(offsets: SegmentedBytes, offset: Int): Int {
        // Searching for offset + 1 finds the first segment whose end lies beyond offset: with a
        // directory starting [3, 7], offset 2 finds 3 at index 0, while offset 3 misses 4 and gets
        // -2, which inv() turns into insertion point 1.
        val line = offsets.directory.binarySearch(offset + 1, 0, offsets.segments.size)
        return if (line < 0) line.inv() else line
    }

    @JvmStatic
    fun <R, T> startDirect(receiver: R, completion: Continuation<T>, block: suspend R.() -> T) {
        val result = try {
            // An exception thrown before the first suspension goes to completion instead of the
            // caller; a suspended block resumes completion on its own later.
            block.startCoroutineUninterceptedOrReturn(receiver, completion)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        when {
            result === COROUTINE_SUSPENDED -> return
            else -> {
                @Suppress("UNCHECKED_CAST")
                completion.resumeWith(Result.success(result as T))
            }
        }
    }

    // runs the block without dispatching and returns its result, or COROUTINE_SUSPENDED while it is still running
    @JvmStatic
    fun <T> startOrReturn(started: ScopeCoroutine<T>, receiver: ScopeCoroutine<T>, block: suspend ScopeCoroutine<T>.() -> T): Any? {
        val result = try {
            // A synchronous exception is turned into an exceptional completion state, so it takes
            // the same completion path as a returned value.
            block.startCoroutineUninterceptedOrReturn(receiver, started)
        } catch (e: Throwable) {
            CompletedExceptionally(e, false)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        // Completion can still wait on child jobs; in that case the caller suspends too, while a
        // failed state rethrows its cause and a successful one is unboxed into the plain value.
        val state = started.makeCompletingOnce(result)
        if (state === JobStates.COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) throw state.cause
        return JobStates.unboxState(state)
    }

    override fun currentSerializers(): Any {
        // reading the registry makes sure it is initialised first
        val registered = SupplierRegistry.suppliers
        return qb_2.z.a().e()
    }
}
