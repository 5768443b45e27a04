/*
 * Key-value storage contract addressed by a string key plus a value class. The values overloads
 * stream updates, the suspend getters read once, and the overloads taking defaultValue replace a
 * missing entry with it.
 */
package app.storage

import kotlinx.coroutines.flow.Flow
import java.io.Serializable
import kotlin.reflect.KClass

interface Storage {
    fun values(key: String, valueType: KClass<*>): Flow<Any?>
    suspend fun <T : Any> putValue(key: String, value: T, valueType: KClass<T>)
    suspend fun <T : Any> removeValue(key: String, valueType: KClass<T>)
    suspend fun <T : Any> firstValue(key: String, valueType: KClass<T>): T?
    suspend fun getValue(key: String, defaultValue: Serializable, valueType: KClass<*>): Any
    fun values(key: String, defaultValue: Serializable, valueType: KClass<*>): Flow<Any>
    suspend fun clear()
}
