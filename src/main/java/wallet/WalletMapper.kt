/*
 * Converts wallets between the network response, the stored entity, the domain model and the
 * request body. Each conversion exists both as an extension and as a plain function that delegates
 * to it. The extensions carry @JvmName so that the two forms do not compile to the same JVM
 * signature.
 */
package wallet

import app.balance.dao.WalletEntity
import io.jallatra.wallet.Wallet
import io.jallatra.wallet.data.model.WalletRequest
import io.jallatra.wallet.data.model.WalletResponse

public object WalletMapper {
    @JvmName("toWalletEntityOf")
    public fun WalletResponse.toWalletEntity(isFloorAuthenticated: Boolean?): WalletEntity {
        return WalletEntity(address, isProvenOwnership, createdAt, label, isHidden, isAlertEnabled, isOwnedCollectionAlertsEnabled, isFloorAuthenticated)
    }

    @JvmName("toWalletModelOf")

    public fun WalletEntity.toWalletModel(): Wallet {
        // Null stored flags default to not hidden and to both alerts enabled; the request
        // conversion applies the same defaults.
        return Wallet(walletAddress, createdAt, label, isProvenOwnership, isFloorAuthenticated, isHidden ?: false, isActivityAlertEnabled ?: true, isCollectionAlertEnabled ?: true)
    }

    @JvmName("toWalletRequestOf")

    public fun WalletEntity.toWalletRequest(): WalletRequest.Wallet {
        return WalletRequest.Wallet(walletAddress, label, isProvenOwnership, isHidden ?: false, isActivityAlertEnabled ?: true, isCollectionAlertEnabled ?: true)
    }

    /**
     * The isSelected argument becomes the entity's isFloorAuthenticated flag.
     */
    public fun toWalletEntity(response: WalletResponse, isSelected: Boolean?): WalletEntity =
        response.toWalletEntity(isSelected)

    public fun toWalletModel(entity: WalletEntity): Wallet = entity.toWalletModel()

    public fun toWalletRequest(entity: WalletEntity): WalletRequest.Wallet = entity.toWalletRequest()
}
