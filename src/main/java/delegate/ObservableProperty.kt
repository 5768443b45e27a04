/*
 * Holds a delegated property's value in a public field: reads return it directly, and each write
 * first calls beforeChange with the property, then stores the new value through an unchecked cast
 * to V.
 */
package delegate

import kotlin.reflect.KProperty

public abstract class ObservableProperty<V> public constructor(initialValue: V) : ReadWriteProperty<Any?, V> {
    @JvmField
    public var value: V = initialValue

    final override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return this.value
    }

    final override fun setValue(value: Any?, property: KProperty<*>) {
        beforeChange(property)
        @Suppress("UNCHECKED_CAST")
        this.value = value as V
    }

    // Called before a new value is stored.
    public open fun beforeChange(property: KProperty<*>) {
    }
}
