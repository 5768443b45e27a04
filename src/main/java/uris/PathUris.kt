package uris

import android.net.Uri
import okio.Path

/**
 * The Uri a path stands for. A plain file path gives a Uri without scheme or authority. A content
 * path keeps only one slash after its scheme once it is an okio Path ("content:/media/..."), so
 * the second one is put back and the authority ("media") is read as such again.
 */
fun Path.toUri(): Uri {
    val path = toString()
    val schemeEnd = path.indexOf(":/")
    return if (schemeEnd > 0 && !path.startsWith("/") && !path.startsWith("://", schemeEnd)) {
        Uri.parse(path.substring(0, schemeEnd) + "://" + path.substring(schemeEnd + 2))
    } else {
        Uri.parse(path)
    }
}
