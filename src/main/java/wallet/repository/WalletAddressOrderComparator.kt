/*
 * Compares WalletEntity values by walletAddress with compareValues, giving ascending order and
 * placing null first.
 */
package wallet.repository

import app.balance.dao.WalletEntity

import java.util.Comparator

class WalletAddressOrderComparator : Comparator<WalletEntity> {
    override fun compare(left: WalletEntity, right: WalletEntity): Int {
        return compareValues(left.walletAddress, right.walletAddress)
    }
}
