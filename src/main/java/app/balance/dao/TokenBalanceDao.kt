package app.balance.dao

import balance.TokenBalance
import database.BaseDao

/**
 * Adds nothing to BaseDao; ReplaceWalletBalances only calls insertAll on it.
 */
interface TokenBalanceDao : BaseDao<TokenBalance>
