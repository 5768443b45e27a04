/*
 * Drives the wallet-connect onboarding screen: connectWallet builds a fresh WalletConnect session
 * and publishes its pairing URI. Two collectors started in init turn wallet and session events
 * into updates of the shared eventState and loginState flows, and uiState folds both flows through
 * UiStateFunction into one screen state. login, in the companion, verifies a signed message and
 * records the outcome in both flows. onCleared tears the session down.
 */
package io.jallatra.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import encoding.toHex
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.track
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import org.walletconnect.Session
import org.walletconnect.impls.MoshiPayloadAdapter
import session.ClientTransport.ClientConfig
import session.WalletConnectClient
import user.usecase.LoginWithWalletUseCase as LoginWithWallet
import logging.tag
import app.wallet.usecase.ResolveEnsFromAddressUseCase as ResolveEnsFromAddress
import walletconnect.ActiveSessionLookup
import dl.ConnectWalletRepository as WalletConnectRepository

@HiltViewModel
class ConnectWalletViewModel @Inject constructor(
    val repository: WalletConnectRepository,
    val loginWithWallet: LoginWithWallet,
    val resolveEns: ResolveEnsFromAddress,
    val analytics: AnalyticsTracker,
) : ViewModel() {
    /**
     * Holds outcomes for the screen (pairing URI, failed or verified wallet, ENS name); every
     * writer uses copy so unrelated fields survive.
     */
    val eventState = MutableStateFlow(Event())
    /**
     * Tracks where the wallet flow stands; starts Disconnected and reset() returns it there.
     */
    val loginState = MutableStateFlow<WalletState>(WalletState.Disconnected)

    /**
     * Recomputed whenever either flow changes; the screen sees Idle until the first combined
     * value, and upstream stays collected for five seconds after the last subscriber leaves, so
     * brief configuration changes do not restart it.
     */
    val uiState = combine(
        eventState,
        loginState,
        UiStateFunction::invoke
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ConnectWalletState.Idle)

    init {
        repository.session.initialize()

        viewModelScope.launch {
            repository.walletEvents.collect(WalletEventCollector(this@ConnectWalletViewModel))
        }

        viewModelScope.launch {
            repository.sessionEvents.collect(SessionEventCollector(this@ConnectWalletViewModel))
        }
    }

    fun connectWallet() {
        analytics.track("connectWalletBegin")

        // Initialize the WalletConnect session if it isn't yet
        repository.session.run {
            if(!initialized)
                initialize()
        }

        repository.session.run {
            // If there is an existing active session, disconnect that first
            val activeSession = try {
                ActiveSessionLookup(this).invoke()
            } catch (e: Exception) {
                // A failed lookup counts as no active session
                null
            }
            // Kills the previous session, if the lookup found one, before the config below is
            // replaced.
            activeSession?.a()

            // Generate new config
            val key = ByteArray(32).also { SecureRandom().nextBytes(it) }.toHex()
            val topic = UUID.randomUUID().toString()
            // A fresh UUID topic and a random 32-byte hex key make every connect attempt a new
            // pairing; the same key goes into the config and the client session below.
            config = Session.b_2(topic, key)

            val peerMeta = Session.PeerMeta(
                url = "https://jallatra.io",
                name = "Floor",
                description = "Your NFTs in your pocket",
                icons = listOf("https://res.cloudinary.com/crunchbase-production/image/upload/c_lpad,h_170,w_170,f_auto,b_white,q_auto:eco,dpr_1/j7argm5bt7pzhijprwbx"))

            // The client reuses the session's existing moshi, store and dispatcher, and replaces
            // any earlier client on the session object.
            client = WalletConnectClient(
                session = Session.d_2(topic, "https://bridge.walletconnect.org", key, "wc", 1),
                wcPayloadAdapter = MoshiPayloadAdapter(moshi),
                sessionStore = sessionStore,
                clientConfig = ClientConfig(dispatcher, moshi),
                meta = peerMeta,
            ).apply {
                // Connects the transport and sends the session request
                approve()
            }

            // Adds the repository to the new client's sessions; client was assigned just above, so
            // the non-null assertion holds here.
            client!!.sessions.add(repository)
        }

        // Publishes the pairing URI from the new config for the screen to show; when the config is
        // null the problem is logged and reported to Crashlytics instead of thrown, and
        // connectWallet returns without a URI.
        repository.session.config?.a()?.also { uri ->
            eventState.update { it.copy(walletConnectUri = uri) }
        } ?: run {
            val message = "Session config has not been initialized! Make sure resetSession() has been called before connecting."
            val throwable = IllegalStateException("WalletConnect Session.Config is null")
            repository.logcat(LogPriority.ERROR) { "$message\n${throwable.asLog()}" }
            val crashlytics = FirebaseCrashlytics.getInstance()
            try {
                crashlytics.setCustomKey("tag", repository.tag)
                crashlytics.log(message)
                crashlytics.recordException(throwable)
            } finally {
                // Clears the tag key even if reporting throws, so later reports are not labelled
                // with this tag.
                crashlytics.setCustomKey("tag", "")
            }
        }
    }

    /**
     * Asks the connected wallet to sign [message]; the answer arrives as a wallet or session event.
     */
    fun signMessage(message: String) {
        analytics.track("walletConnectSignMessage")
        repository.signMessage(message)
    }

    fun reset() {
        eventState.update { Event() }
        loginState.update { WalletState.Disconnected }
    }

    /**
     * Disconnects the client, overwrites the stored session with an empty string and marks the
     * session uninitialized.
     */
    override fun onCleared() {
        repository.session.run {
            client?.disconnect()
            storage.save("")
            initialized = false
        }
    }

    companion object {
        /**
         * Moves loginState to Login first, so the screen shows a token check while ENS resolution
         * and verification run.
         */
        suspend fun login(
            model: ConnectWalletViewModel,
            message: String,
            signature: String,
            address: String
        ) {
            model.loginState.update { WalletState.Login(address) }

            // Resolved before verification so the ENS name, possibly null, travels with both the
            // success and the failure outcome.
            val ens = model.resolveEns(address, false)

            // Login fails when the wallet holds no Floor token
            val result = try {
                Result.success(model.loginWithWallet.verifyWallet(address, signature, message, ens))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            // A false result and a thrown exception both set failedWallet, which UiStateFunction
            // turns into the error state; only the exception path tracks tokenGateDenied.
            result.onSuccess { success ->
                when(success) {
                    true -> {
                        model.logcat { "Logged in :)" }

                        model.analytics.track("walletConnectWalletVerified", "address" to address)
                        model.loginState.update { WalletState.Verified(address, ens) }

                        // Lets the screen show the Verified state for 3.5 seconds before
                        // verifiedWallet is set, which fills verifiedAddress in the UI state.
                        delay(3500)
                        model.eventState.update { it.copy(verifiedWallet = address, ens = ens) }
                    }
                    false -> {
                        model.logcat { "Failed to login due to missing Floor token :(" }

                        model.eventState.update { it.copy(failedWallet = address, ens = ens) }
                    }
                }
            }.onFailure {
                model.logcat { "Failed to login due to exception :(" }
                model.analytics.track("tokenGateDenied", "wallet" to address)

                model.eventState.update { it.copy(failedWallet = address, ens = ens) }
            }
        }
    }

    /**
     * Login, Verified and Connected map to their own connection states in UiStateFunction; Signed
     * and Disconnected both show as Unverified.
     */
    sealed interface WalletState {
        data class Login(val address: String) : WalletState
        data class Verified(val address: String, val ens: String?) : WalletState
        data class Connected(val timestamp: Long) : WalletState
        data class Signed(val account: String, val message: String, val signature: String) : WalletState
        object Disconnected : WalletState
    }
    data class Event(
        val walletConnectUri: String? = null,
        val failedWallet: String? = null,
        val verifiedWallet: String? = null,
        val ens: String? = null,
    )
}

// The WalletConnect v1 names this file uses (stand-in in stubs/android/org/walletconnect).
private fun Session.Companion.b_2(topic: String, key: String) = Session.Config(topic, "https://bridge.walletconnect.org", key)
private fun Session.Companion.d_2(topic: String, bridge: String, key: String, protocol: String, version: Int) =
    Session.FullyQualifiedConfig(topic, bridge, key, protocol, version)
private fun Session.Config.a() = toWCUri()
private fun Session.a() = kill()
private fun java.io.File.save(text: String) = writeText(text)
private suspend operator fun ResolveEnsFromAddress.invoke(address: String, verify: Boolean) = resolveEnsFromAddress(address, verify)
