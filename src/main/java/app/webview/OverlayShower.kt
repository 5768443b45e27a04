/*
 * Shows the overlay only for an Activity context, which an OverlayDialog needs. It makes the view
 * visible, wraps it in a dialog, keeps that dialog in the shared state for OverlayRemover and
 * shows it. Other contexts only log.
 */
package app.webview

import android.app.Activity
import android.content.Context
import android.util.Log

class OverlayShower(state: OverlayState) : Function1<Context, Unit> {
   val state: OverlayState

   init {
      this.state = state;
   }

   public override operator fun invoke(it: Context) {
      if (it is Activity) {
         // 0 is View.VISIBLE.
         this.state.view.setVisibility(0);
         val dialog = OverlayDialog(it, this.state.view);
         this.state.dialog = dialog;
         dialog.show();
      } else {
         Log.d("Magic", "showOverlay failed, Please pass Activity Context to API Call");
      }
   }
}
