/*
 * Implements a() by passing itself to the function given at construction.
 */
package androidx.activity

class o_2(onBackPressed: _b, enabled: Boolean) : m_2(enabled) {
    @JvmField
    val d: (m_2) -> Unit = onBackPressed

    override fun a() {
        d.invoke(this)
    }
}
