/*
 * Sends message to the overlay's web content only when POST_WEB_MESSAGE is supported, and
 * otherwise does nothing. The target origin is the WebView's current URL, replaced by
 * Origins.FALLBACK_URI when it parses to Origins.EMPTY_URI.
 */
package app.webview

import android.content.Context
import android.net.Uri
import app.compat.MessagingCompat
import app.features.WebFeature
import app.messaging.MessageEvent
import app.messaging.Origins
import app.sdk.SdkClient

class PostMessageAction(val message: String, state: OverlayState) : Function1<Context, Unit> {
   val state: OverlayState

   init {
      this.state = state;
   }

   public override operator fun invoke(it: Context) {
      if (WebFeature.isSupported("POST_WEB_MESSAGE")) {
         val TAG: String = SdkClient.TAG;
         val messageEvent: MessageEvent = MessageEvent(this.message)
         var originUri: Uri = Uri.parse(this.state.webView.url);
         if (Origins.EMPTY_URI == originUri) {
            originUri = Origins.FALLBACK_URI;
         }

         // The message is wrapped in a MessageEvent and converted by MessagingCompat before being
         // posted through state.view.
         MessagingCompat.postMessage(
            this.state.view, MessagingCompat.createMessage(messageEvent), originUri
         );
      }
   }
}
