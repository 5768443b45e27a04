/*
 * Orders WalletEntity values by ascending walletAddress using compareValues, where a null address
 * sorts first.
 */
package wallet.repository

import app.balance.dao.WalletEntity

import java.util.Comparator

class WalletAddressComparator : Comparator<WalletEntity> {
    override fun compare(left: WalletEntity, right: WalletEntity): Int {
        return compareValues(left.walletAddress, right.walletAddress)
    }
}
