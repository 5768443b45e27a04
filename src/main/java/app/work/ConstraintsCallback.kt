/*
 * Declares two callbacks that each receive a list of constrained work.
 */
package app.work

import workdata.ConstrainedWork
import java.util.ArrayList

interface ConstraintsCallback {
    fun onConstrained(reason: List<ConstrainedWork>)
    fun onAllConstrained(reasonForAllUnConstraints: ArrayList<*>)
}
