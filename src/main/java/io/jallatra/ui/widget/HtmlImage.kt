/*
 * Renders an image URL in a WebView through a small HTML page that scales the image to the view's
 * width.
 */
package io.jallatra.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData

@Deprecated("Using WebView for gif/mp4/any other media type just did not work out in the end")
@Composable
fun HtmlImage(url: String, modifier: Modifier = Modifier) {
    // The doubled %% escape literal percent signs, so format() only substitutes the url at %s.
    val html =
        """
        <html>
            <body style="margin: -1px;">
                <img src="%s" style="object-fit: contain !important; width: 100%%; max-width: 100%% !important; border-radius: initial;" />
            </body>
        </html>
        """.trimIndent().format(url)

    val state = rememberWebViewStateWithHTMLData(html)

    // Back presses pass to the host, and WebViewConfigurator hides the scroll bars.
    WebView(
        state = state,
        modifier = modifier,
        captureBackPresses = false,
        onCreated = WebViewConfigurator,
    )
}
