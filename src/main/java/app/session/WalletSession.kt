/*
 * Extends SessionBase with access to the session's WalletChannel.
 */
package app.session

import app.base.SessionBase
import app.channel.WalletChannel

interface WalletSession : SessionBase {
   fun getChannel(): WalletChannel
}
