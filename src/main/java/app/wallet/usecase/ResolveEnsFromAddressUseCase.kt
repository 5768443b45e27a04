package app.wallet.usecase

import wallet.data.WalletDataSource

class ResolveEnsFromAddressUseCase(
    private val walletRepository: WalletDataSource,
) {
    /**
     * Resolve ENS name from address.
     * @param walletAddress address to resolve ENS name from.
     * @param verify if true, verify ENS name against address (Does ENS name resolve to the address?),
     * if false, return ENS name without verification.
     * @return ENS name or null if address does not resolve to ENS name.
     */
    suspend fun resolveEnsFromAddress(walletAddress: String, verify: Boolean): String? {
        val ens = walletRepository.resolveEns(walletAddress)
        return if (ens == null) {
            null
        } else if (!verify) {
            ens
        } else {
            val address = walletRepository.resolveAddress(ens)
            // Case is ignored, so the same address in different letter case still counts as a
            // match; otherwise null is returned.
            if (address.equals(walletAddress, ignoreCase = true)) {
                ens
            } else {
                null
            }
        }
    }

    /**
     * Same as [resolveEnsFromAddress].
     */
    suspend fun lookupEnsName(walletAddress: String, verify: Boolean): String? =
        resolveEnsFromAddress(walletAddress, verify)
}
