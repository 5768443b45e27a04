/*
 * Hides the overlay held in OverlayState. It detaches the view from any parent, makes the view
 * invisible and dismisses the stored dialog if there is one.
 */
package app.webview

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

class OverlayRemover(state: OverlayState) : Function1<Context, Unit> {
   val state: OverlayState

   init {
      this.state = state;
   }

   public override operator fun invoke(it: Context) {
      val parent: ViewParent? = this.state.view.getParent();
      val view: View = this.state.view
      if (parent != null) {
         (view.getParent() as ViewGroup).removeView(view);
      }

      // 4 is View.INVISIBLE.
      view.setVisibility(4);
      val dialog: Dialog? = this.state.dialog
      // Nothing to dismiss when no dialog was ever stored.
      if (dialog != null) {
         dialog.dismiss();
      }
   }
}
