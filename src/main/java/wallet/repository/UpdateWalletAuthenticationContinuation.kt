package wallet.repository


class UpdateWalletAuthenticationContinuation(
    private val repository: DefaultWalletRepository,
    private val address: String,
    private val isAuthenticated: Boolean
) {
    /**
     * Updates local storage only. Nothing is sent to the remote source.
     */
    suspend fun invoke() {
        repository.remoteSource.walletDao.setFloorAuthenticated(address, isAuthenticated)
    }
}
