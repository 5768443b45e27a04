/*
 * The get and set pair a property delegate provides; setValue receives an untyped value.
 */
package delegate

import kotlin.reflect.KProperty

public interface ReadWriteProperty<T, V>  {
    public  fun getValue(thisRef: T, property: KProperty<*>): V

    public  fun setValue(value: Any?, property: KProperty<*>)
}
