/*
 * Extends u_2 with a required OnBackPressedDispatcher property for implementers.
 */
package androidx.activity

import androidx.lifecycle.u_2

interface p_2 : u_2 {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
