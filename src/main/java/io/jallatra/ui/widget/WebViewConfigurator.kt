package io.jallatra.ui.widget

import android.webkit.WebView

/**
 * Passed as onCreated, so it runs once for each created WebView.
 */
object WebViewConfigurator : (WebView) -> Unit {
    // Hides the scroll bars of the created WebView.
    override fun invoke(webView: WebView) {
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.setScrollbarFadingEnabled(true)
    }
}
