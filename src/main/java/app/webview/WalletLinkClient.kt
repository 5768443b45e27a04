/*
 * Intercepts URL loads in the WebView and hands each URL to an ACTION_VIEW intent, returning true
 * from both branches so the WebView does not load it itself. Network URLs are launched at once.
 * For other URLs it first checks whether a package named by the whole URL string is installed.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.Toast
import androidx.webkit.WebViewClientCompat

class WalletLinkClient : WebViewClientCompat() {
   override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
      val intent: Intent = Intent("android.intent.action.VIEW", Uri.parse(url))
      if (URLUtil.isNetworkUrl(url)) {
         view.getContext().startActivity(intent);
         return true;
      } else {
         val context: Context = view.getContext()
         val pm: PackageManager = context.getPackageManager()
         var appInstalled: Boolean
         try {
            // API 33 added the PackageInfoFlags overload; older devices use the int-flag form.
            if (Build.VERSION.SDK_INT >= 33) {
               pm.getPackageInfo(url, PackageManager.PackageInfoFlags.of(0L));
            } else {
               pm.getPackageInfo(url, 0);
            }

            appInstalled = true;
         } catch (e: PackageManager.NameNotFoundException) {
            // A package that is not found marks the wallet app as absent.
            appInstalled = false;
         }

         if (appInstalled) {
            view.getContext().startActivity(intent);
         } else {
            // With no installed match, no activity may handle the intent; any exception shows a
            // toast instead.
            try {
               view.getContext().startActivity(intent);
            } catch (e: Exception) {
               Toast.makeText(view.getContext(), "Magic: Unable to find installed wallet. Please use email login", Toast.LENGTH_LONG).show();
            }
         }

         // Still true after a failed launch, so the WebView never loads the link.
         return true;
      }
   }
}
