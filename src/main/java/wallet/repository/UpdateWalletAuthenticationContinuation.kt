/*
 * Writes one wallet's authenticated flag: the suspend-block form ignores its scope and delegates
 * to the no-argument invoke, which passes the stored address and flag to setFloorAuthenticated on
 * the repository's remoteSource.walletDao.
 */
package wallet.repository

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UpdateWalletAuthenticationContinuation(
    private val repository: DefaultWalletRepository,
    private val address: String,
    private val isAuthenticated: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * For callers that pass the block straight to withContext; the last argument is unused.
     */
    constructor(repository: DefaultWalletRepository, walletAddress: String, isUserAuthenticated: Boolean, continuation: Continuation<*>?) :
        this(repository, walletAddress, isUserAuthenticated)

    /**
     * The scope is never read, so both entry points perform the same single DAO write.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        repository.remoteSource.walletDao.setFloorAuthenticated(address, isAuthenticated)
    }
}
