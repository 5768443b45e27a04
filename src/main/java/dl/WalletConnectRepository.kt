package dl

import com.squareup.moshi.Moshi
import java.io.File
import okhttp3.OkHttpClient
import org.walletconnect.Session
import session.FileSessionStore
import session.WalletConnectClient

/**
 * The app's WalletConnect v1 session: the file its sessions are stored in, the session config the
 * wallet is shown, and the client that talks to the wallet. [dispatcher] is the HTTP client the
 * bridge connection is made with.
 */
class WalletConnectRepository(
    val moshi: Moshi,
    val dispatcher: OkHttpClient,
    val storage: File,
    val signer: WalletConnectSigner,
) {
    /** False until [initialize] ran, and again after the session was torn down. */
    var initialized: Boolean = false

    /** The config of the session offered last, or null before the first offer. */
    var config: Session.Config? = null

    /** The client of the session offered last. */
    var client: WalletConnectClient? = null

    lateinit var sessionStore: FileSessionStore

    /**
     * Opens the session store on [storage], creating the file when it is missing.
     */
    fun initialize() {
        if (!storage.exists()) {
            storage.parentFile?.mkdirs()
            storage.writeText("")
        }
        sessionStore = FileSessionStore(storage, moshi)
        initialized = true
    }
}
