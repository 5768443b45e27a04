package uris

import android.net.Uri
import okio.Path

/**
 * The Uri a path stands for: a content path is the Uri string itself, and a plain file path
 * gives a Uri without scheme or authority.
 */
fun Path.toUri(): Uri = Uri.parse(toString())
