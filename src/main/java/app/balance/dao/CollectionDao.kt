package app.balance.dao

import balance.CollectionBalance
import database.BaseDao

/**
 * Adds nothing to BaseDao; ReplaceWalletBalances only calls insertAll on it.
 */
interface CollectionDao : BaseDao<CollectionBalance>
