/*
 * Keeps the given callback together with a new plain object, a flag that starts false and an empty
 * list.
 */
package androidx.activity

import java.util.ArrayList

class l_2(
    executor: ComponentActivity.e_2,
    callback: c_2,
) {
    @JvmField
    var c: Boolean = false

    @JvmField
    val a: () -> Unit = callback

    @JvmField
    val b: Any = Any()

    @JvmField
    val d: ArrayList<Any?> = ArrayList()
}
