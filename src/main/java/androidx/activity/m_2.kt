/*
 * Subclasses supply a(). b() cancels each a_2 in a copy-on-write list, whose iteration walks a
 * snapshot, so removals during cancelling don't disturb it.
 */
package androidx.activity

import java.util.concurrent.CopyOnWriteArrayList

abstract class m_2(@JvmField var a: Boolean) {
    @JvmField
    var c: (() -> Unit)? = null

    @JvmField
    val b: CopyOnWriteArrayList<a_2> = CopyOnWriteArrayList()

    abstract fun a()

    fun b() {
        b.forEach { it.cancel() }
    }
}
