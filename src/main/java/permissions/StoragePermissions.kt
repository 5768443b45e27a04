package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Whether media may be saved to the shared Downloads folder. From Android 10 the app writes there
 * through MediaStore without a permission; before that it needs WRITE_EXTERNAL_STORAGE.
 */
class StoragePermissions(private val context: Context) {
    fun canWrite(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
}
