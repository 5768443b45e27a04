/*
 * Forwards every platform back-invoked call to the stored function.
 */
package androidx.activity

import android.window.OnBackInvokedCallback

class n_2(@JvmField val a: () -> Unit) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        a.invoke()
    }
}
