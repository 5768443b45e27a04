package walletconnect

import dl.WalletConnectRepository
import org.walletconnect.Session

/**
 * The session of [repository] that a wallet approved and that is still open, or null.
 */
class ActiveSessionLookup(
    private val repository: WalletConnectRepository,
) {
    operator fun invoke(): Session? =
        repository.client?.takeIf { it.approvedAccounts() != null }
}
