/*
 * Holds the settings screen's small composables as lambdas stored in object fields, each wrapping
 * a private composable that draws one label, icon or short row. Callers pass these lambdas into
 * slot parameters such as a title or leading icon, rather than calling the composables directly.
 * Because an object's fields are set once, each slot gets the same lambda instance on every
 * recomposition. Some lambdas have a RowScope or LazyItemScope receiver, so they can only be
 * passed to slots that supply that scope.
 */
package app.settings.jobs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.settings.ui.SettingsCard
import ui.theme.LocalTypography as LocalAppTypography

/**
 * Composable lambdas shared by the settings screen.
 */
object SettingsComposables {

  /* --------------------------------- Settings screen ------------------------- */

  @JvmField
  val settingsScreen: @Composable () -> Unit = { SettingsScreen() }

  /**
   * Reads settingsScreen only when it runs, not when the object is set up, so the order in which
   * the two fields are declared does not matter.
   */
  val settingsRoot: @Composable () -> Unit = { SettingsRoot() }

  /**
   * The RowScope receiver is not used in the body. It only limits this lambda to Row-style slots.
   */
  val addWalletLabel: @Composable RowScope.() -> Unit = { AddWalletLabel() }

  val invitesLabel: @Composable () -> Unit = { InvitesLabel() }

  val notificationsLabel: @Composable () -> Unit = { NotificationsLabel() }

  val notificationIcon: @Composable () -> Unit = { NotificationIcon() }

  val notificationIconAlt: @Composable () -> Unit = { NotificationIconAlt() }

  private val devOptionsLabel: @Composable () -> Unit = { DevOptionsLabel() }

  val chatSupportLabel: @Composable () -> Unit = { ChatSupportLabel() }

  val chatIcon: @Composable () -> Unit = { ChatIconLambda() }

  val privacyLabel: @Composable () -> Unit = { PrivacyLabel() }

  val termsLabel: @Composable () -> Unit = { TermsLabel() }

  val emailLabel: @Composable () -> Unit = { EmailLabel() }

  val accountIdLabel: @Composable () -> Unit = { AccountIdLabel() }

  val logoutLabel: @Composable RowScope.() -> Unit = { LogoutLabel() }

  /**
   * Needs a LazyItemScope, so it can only be used as the content of a lazy list item.
   */
  val versionLabel: @Composable LazyItemScope.() -> Unit = { VersionLabel() }

  val copyIcon: @Composable () -> Unit = { CopyIcon() }

  val deleteIcon: @Composable () -> Unit = { DeleteIcon() }

  /**
   * The text, spacer and arrow are emitted side by side, so they appear in a line only because the
   * enclosing Row lays them out.
   */
  val claimActionRow: @Composable RowScope.() -> Unit = { ClaimActionRow() }

  private val profileHeader: @Composable () -> Unit = { ProfileHeader() }

  @Composable
  private fun SettingsScreen() {
    // The Column wraps a single Text. It becomes the top app bar title through settingsRoot.
    Column {
      Text(
        text = stringResource(R.string.settings_title),
      )
    }
  }

  @Composable
  private fun SettingsRoot() {
    TopAppBar(title = settingsScreen)
  }

  @Composable
  private fun ChatIconLambda() {
    // The drawable is tinted with the theme's onSurface colour, so it follows light and dark
    // palettes.
    val leadingIconRes = R.drawable.ic_messages
    Icon(
      painter = painterResource(leadingIconRes),
      contentDescription = "Chat",
      tint = MaterialTheme.colors.onSurface,
    )
  }

  @Composable
  private fun PrivacyLabel() {
    Text(stringResource(R.string.settings_privacy))
  }

  @Composable
  private fun TermsLabel() {
    Text(stringResource(R.string.settings_terms))
  }

  @Composable
  private fun EmailLabel() {
    Text(stringResource(R.string.settings_account_email))
  }

  @Composable
  private fun AccountIdLabel() {
    Text(stringResource(R.string.settings_account_account_id))
  }

  @Composable
  private fun LogoutLabel() {
    Text(stringResource(R.string.settings_user_logout))
  }

  @Composable
  private fun VersionLabel() {
    val appVersion = "1.15.1"
    // appVersion is passed as a format argument, so the settings_version resource must contain a
    // placeholder for it.
    val versionText = stringResource(R.string.settings_version, appVersion)
    // fillMaxWidth lets TextAlign.Center centre the text across the whole item width rather than
    // only within the text's own measured width.
    Text(
      text = versionText,
      modifier = Modifier.fillMaxWidth(),
      color = MaterialTheme.colors.onSurface,
      textAlign = TextAlign.Center,
      style = LocalAppTypography.current.caption,
    )
  }

  @Composable
  private fun CopyIcon() {
    Icon(Icons.Outlined.ContentCopy, contentDescription = "Copy")
  }

  @Composable
  private fun DeleteIcon() {
    // The red tint is fixed and does not follow the theme palette.
    Icon(Icons.Outlined.Delete, contentDescription = "Delete", tint = Color.Red)
  }

  @Composable
  private fun ClaimActionRow() {
    Text(text = stringResource(R.string.settings_username_claim_action))
    // Keeps an 8dp gap between the claim label and its arrow icon.
    Spacer(Modifier.width(8.dp))
    Icon(
      painter = painterResource(R.drawable.ic_arrow_right),
      contentDescription = "",
    )
  }

  @Composable
  private fun InvitesLabel() {
    // Typography is read from the app's composition local when composed, so the nearest provider
    // decides the label style.
    Text(stringResource(R.string.settings_invites), style = LocalAppTypography.current.label)
  }

  @Composable
  private fun NotificationsLabel() {
    Text(stringResource(R.string.settings_notifications))
  }

  @Composable
  private fun NotificationIcon() {
    // A null contentDescription marks the icon as decorative, so accessibility services skip it.
    Icon(
      painter = painterResource(R.drawable.ic_notification),
      contentDescription = null,
    )
  }

  @Composable
  private fun NotificationIconAlt() {
    Icon(
      painter = painterResource(R.drawable.ic_notification),
      contentDescription = null,
    )
  }

  @Composable
  private fun DevOptionsLabel() {
    Text(stringResource(R.string.settings_dev_options))
  }

  @Composable
  private fun ChatSupportLabel() {
    Text(stringResource(R.string.settings_chat_support))
  }

  @Composable
  private fun AddWalletLabel() {
    Text(stringResource(R.string.settings_add_wallet))
  }

  @Composable
  private fun ProfileHeader() {
    // Passes an empty click handler, so tapping the header does nothing.
    SettingsCard("0xSampleUser", {})
  }

  /** A settings card showing [text]. */
  @Composable
  private fun SettingsCard(text: String, onClick: () -> Unit) =
    io.jallatra.settings.ui.SettingsTextCard(text, onClick)
}
