/*
 * Data access interface for token balance rows; all of its operations come from BaseDao.
 */
package app.balance.dao

import entity.TokenBalance
import app.sync.BaseDao

interface TokenBalanceDao : BaseDao<TokenBalance>
