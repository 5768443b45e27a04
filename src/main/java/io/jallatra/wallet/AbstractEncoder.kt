/*
 * Combines two byte-packing helpers with a base class that routes indexed reads and writes to
 * single-value hooks. Each indexed writer calls d0 with its descriptor and index, then passes the
 * value to a type-specific abstract writer. Each indexed reader ignores descriptor and index and
 * returns the result of the matching no-argument reader. d checks a buffer's backing array and
 * hands it to a0 unless q() is true. v0 walks a node's children through their next links, and s0
 * and t0 reuse it.
 */
package io.jallatra.wallet

import android.graphics.Path
import android.graphics.Typeface
import java.nio.ByteBuffer

abstract class AbstractEncoder() : k5.a_2, oi.a_2, po.c_2, po.a_2, po.d_2, po.b_2 {

    constructor(source: mi.b_2, dispatcher: kotlinx.coroutines.scheduling.b_2) : this()

    companion object {
        // Writes value as four big-endian bytes starting at offset.
        @JvmStatic
        fun l0(bytes: ByteArray, value: Int, offset: Int) {
            // For value 0x0A0B0C0D the bytes written are 0A, 0B, 0C, 0D, because toByte keeps only
            // the low 8 bits of each shift. It throws ArrayIndexOutOfBoundsException if fewer than
            // four bytes remain from offset.
            bytes[offset] = (value ushr 24).toByte()
            bytes[offset + 1] = (value ushr 16).toByte()
            bytes[offset + 2] = (value ushr 8).toByte()
            bytes[offset + 3] = value.toByte()
        }

        // Reads four little-endian bytes starting at offset.
        @JvmStatic
        fun m0(offset: Int, bytes: ByteArray): Int {
            // Each byte is masked with 0xff because toInt sign-extends; without the mask, a byte
            // 0xFF would OR in -1 and overwrite the higher bytes. For example, bytes 0D, 0C, 0B,
            // 0A starting at offset produce 0x0A0B0C0D.
            val low = (bytes[offset].toInt() and 0xff) or
                ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                ((bytes[offset + 2].toInt() and 0xff) shl 16)
            // The top byte needs no mask, because shl 24 shifts its sign-extension bits out of the
            // Int.
            return (bytes[offset + 3].toInt() shl 24) or low
        }
    }

    override fun B(descriptor: qo.o0_2, index: Int, value: Boolean) {
        d0(descriptor, index)
        k(value)
    }

    override fun D(descriptor: qo.o0_2, index: Int, value: Float) {
        d0(descriptor, index)
        r(value)
    }

    override fun <T> E(descriptor: oo.e_2, index: Int, serializer: no.g_2<T>, value: T) {
        d0(descriptor, index)
        e0(serializer, value)
    }

    override fun G() {}

    override fun H(descriptor: qo.o0_2, index: Int, value: Short) {
        d0(descriptor, index)
        i(value)
    }

    /**
     * Like the other indexed readers here, this ignores descriptor and index and returns the value
     * from the matching no-argument reader.
     */
    override fun K(descriptor: qo.o0_2, index: Int): Byte = P()

    override fun L(descriptor: qo.o0_2, index: Int, value: Long) {
        d0(descriptor, index)
        O(value)
    }

    /**
     * Throws ClassCastException if the concrete subclass is not an so.m_2.
     */
    override fun M(descriptor: oo.e_2): ro.i_2 = (this as so.m_2).c_5(descriptor)

    override fun N(descriptor: qo.o0_2, index: Int): Float = S()

    override fun Q(descriptor: oo.e_2, index: Int, value: Char) {
        d0(descriptor, index)
        v(value)
    }

    override fun T(descriptor: oo.e_2, index: Int): String = w()

    override fun U(descriptor: qo.o0_2, index: Int, value: Double) {
        d0(descriptor, index)
        h(value)
    }

    /**
     * Unlike the other indexed writers, this takes index and value before the descriptor, so
     * callers must pass arguments in this order.
     */
    override fun V(index: Int, value: Int, descriptor: qo.o0_2) {
        d0(descriptor, index)
        J(value)
    }

    // Only buffers backed by a whole array starting at position 0 are accepted.
    override fun d(buffer: k5.b_2): androidx.media3.common.m_2? {
        // The !! throws NullPointerException if buffer.A is null.
        val data = buffer.A!!
        p4.a_2.b(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        // When buffer.q() is true, the result is null and a0 is never called.
        return if (buffer.q()) null else a0(buffer, data)
    }

    override fun l(descriptor: qo.o0_2, index: Int): Int = t()

    /**
     * previousValue is ignored; the result comes only from b0.
     */
    override fun <T> m(descriptor: oo.e_2, index: Int, deserializer: no.a_2<T>, previousValue: T?): T =
        b0(deserializer)

    override fun n(descriptor: qo.o0_2, index: Int): Short = R()

    override fun o(descriptor: qo.o0_2, index: Int, value: Byte) {
        d0(descriptor, index)
        j(value)
    }

    override fun p(descriptor: qo.o0_2, index: Int): Char = f()

    override fun q(descriptor: qo.o0_2, index: Int): Boolean = e()

    open fun r0(member: im.b_2, collection: Collection<*>) {
        member.x0(collection)
    }

    /**
     * s0 and t0 both go through v0, so overriding v0 changes traversal for both node types.
     */
    open fun s0(node: nq.a_2) {
        v0(node)
    }

    open fun t0(node: sq.o_2) {
        v0(node)
    }

    override fun u(descriptor: qo.o0_2, index: Int): Long = y()

    // Visits each child in order; the next sibling is read before the child is visited.
    open fun v0(node: sq.s_2) {
        // A node whose b is null has no children, and the loop does not run.
        var child = node.b
        while (child != null) {
            // Capturing next first means a visit that relinks or detaches the child does not
            // change which sibling comes next. A sibling inserted right after the child during its
            // visit is skipped.
            val next = child.e
            child.a(this)
            child = next
        }
    }

    override fun x(descriptor: oo.e_2, index: Int, value: String) {
        d0(descriptor, index)
        W(value)
    }

    override fun z(descriptor: qo.o0_2, index: Int): Double = X()

    /**
     * The abstract value readers and writers below are the hooks the indexed methods above
     * delegate to.
     */
    abstract override fun J(value: Int)

    abstract override fun O(value: Long)

    abstract override fun P(): Byte

    abstract override fun R(): Short

    abstract override fun S(): Float

    abstract override fun W(value: String)

    abstract override fun X(): Double

    abstract fun Y(member: im.b_2)

    abstract fun Z(item: r1.c_2): Boolean

    /**
     * d calls this only when buffer.q() is false, passing buffer.A as data.
     */
    abstract fun a0(buffer: k5.b_2, data: ByteBuffer): androidx.media3.common.m_2?

    abstract fun <T> b0(deserializer: no.a_2<T>): T

    abstract fun c0(element: so.k_2)

    /**
     * Every indexed writer above calls this with its own descriptor and index before writing the
     * value.
     */
    abstract fun d0(descriptor: oo.e_2, index: Int)

    abstract override fun e(): Boolean

    abstract fun <T> e0(serializer: no.g_2<T>, value: T)

    abstract override fun f(): Char

    abstract fun f0(item: r1.i_2): Any?

    abstract fun g0(kClass: zl.d_2<*>, arguments: List<*>): no.b_2<*>?

    abstract override fun h(value: Double)

    abstract fun h0(left: Float, top: Float, right: Float, bottom: Float): Path

    abstract override fun i(value: Short)

    abstract fun i0(name: String, kClass: zl.d_2<*>): no.a_2<*>?

    abstract override fun j(value: Byte)

    abstract fun j0(value: Any, kClass: zl.d_2<*>): no.b_2<*>?

    abstract override fun k(value: Boolean)

    abstract fun k0(first: im.b_2, second: im.b_2)

    abstract fun n0(value: Int)

    abstract fun o0(typeface: Typeface, flag: Boolean)

    abstract fun p0(input: bo.h_2): xn.j1_2?

    abstract fun q0(input: bo.h_2): xn.a0_2?

    abstract override fun r(value: Float)

    abstract override fun t(): Int

    abstract fun u0(node: sq.z_2)

    abstract override fun v(value: Char)

    abstract override fun w(): String

    abstract override fun y(): Long
}
