/*
 * Shows an image from a nullable URL through Coil's AsyncImage, using an image loader that adds
 * animated-image and video-frame decoders; the painters passed in cover loading, failure and a
 * null URL.
 */
package io.jallatra.ui.widget

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.VideoFrameDecoder

/**
 * If migrating to this, be sure decoders are properly set
 *
 * ```
 * .components {
 *     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
 *         this.add(ImageDecoderDecoder.Factory())
 *     } else {
 *         this.add(GifDecoder.Factory())
 *     }
 *     add(VideoFrameDecoder.Factory())
 * }.build()
 * ```
 */
@Deprecated("Not used yet")
@Composable
fun CoilImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
) {
    val ctx = LocalContext.current
    val imageLoader = ImageLoader.Builder(ctx)
        .components {
            // ImageDecoderDecoder relies on the platform ImageDecoder, present from API 28 (P);
            // older devices get GifDecoder instead, so animated GIFs decode on both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                this.add(ImageDecoderDecoder.Factory())
            } else {
                this.add(GifDecoder.Factory())
            }
            // Added on every API level, so a video URL shows a single decoded frame.
            add(VideoFrameDecoder.Factory())
        }
        .build()

    // A null url skips loading and draws fallback, which defaults to the error painter unless the
    // caller passes its own.
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
    )
}
