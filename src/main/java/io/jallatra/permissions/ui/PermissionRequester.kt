package io.jallatra.permissions.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * The state of the notification permission. Below Android 13 there is no runtime permission, so
 * the state is the user's app-level notification switch.
 */
sealed interface PermissionStatus {
    object Granted : PermissionStatus

    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}

val PermissionStatus.isGranted: Boolean get() = this == PermissionStatus.Granted

@JvmName("isGrantedNow")
fun PermissionStatus.isGranted(): Boolean = isGranted

fun PermissionStatus.isPermissionGranted(): Boolean = isGranted

/** The status as analytics reports it: granted, denied, or not yet asked. */
val PermissionStatus.statusName: String
    get() = when (this) {
        PermissionStatus.Granted -> "granted"
        is PermissionStatus.Denied ->
            if (shouldShowRationale || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) "denied" else "not_determined"
    }

/**
 * Asks for the POST_NOTIFICATIONS permission and holds its status as Compose state, so readers
 * recompose when the user answers.
 */
@Stable
class PermissionRequester internal constructor(
    private val context: Context,
) {
    internal var launcher: ManagedActivityResultLauncher<String, Boolean>? = null

    // The last answer, as Compose state: readers recompose when this requester's request is answered.
    private var answered: PermissionStatus by mutableStateOf(currentStatus())

    /** The permission as it is when asked, so a grant through another requester holds here too. */
    val status: PermissionStatus get() = answered.let { currentStatus() }

    fun status(): PermissionStatus = status

    fun permissionStatus(): PermissionStatus = status

    fun state(): PermissionStatus = status

    /** Shows the system dialog; below Android 13 there is none, and the status is read again. */
    fun request() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launcher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            refresh()
        }
    }

    internal fun refresh() {
        answered = currentStatus()
    }

    private fun currentStatus(): PermissionStatus {
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        if (granted) return PermissionStatus.Granted
        val activity = context.findActivity()
        val rationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity != null &&
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
        return PermissionStatus.Denied(rationale)
    }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * A PermissionRequester kept across recompositions; [function] gets the status after each answer.
 */
@Composable
fun rememberPermissionRequester(function: (PermissionStatus) -> Unit = {}): PermissionRequester {
    val context = LocalContext.current
    val requester = remember(context) { PermissionRequester(context) }
    requester.launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        requester.refresh()
        function(requester.status)
    }
    return requester
}

/** The settings screen's name for [rememberPermissionRequester]. */
@Composable
fun rememberRequestPermissionState(): PermissionRequester = rememberPermissionRequester()
