package app.storage

import java.io.Serializable
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Stores [value] under [key], typed by the value's class. */
suspend inline fun <reified T : Any> Storage.putValue(key: String, value: T) =
    putValue(key, value, T::class)

/** The value stored under [key], or null. */
suspend inline fun <reified T : Any> Storage.firstValue(key: String): T? =
    firstValue(key, T::class)

/** The value stored under [key], or [defaultValue]. */
suspend inline fun <reified T : Serializable> Storage.getValue(key: String, defaultValue: T): T =
    getValue(key, defaultValue, T::class) as T

/** The value stored under [key] and each later change; [defaultValue] while absent. */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> Storage.observeValue(key: String, defaultValue: T, valueType: KClass<T>): Flow<T> =
    values(key, defaultValue, valueType).map { it as T }
