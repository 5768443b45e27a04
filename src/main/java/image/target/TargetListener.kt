/*
 * Image load callbacks for start, success and error, each with an empty default body.
 */
package image.target

import android.graphics.drawable.Drawable

interface TargetListener {

    fun onStart(placeholder: Drawable?) {}

    fun onSuccess(result: Drawable?) {}

    fun onError(error: Drawable?) {}
}
