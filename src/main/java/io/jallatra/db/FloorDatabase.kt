/*
 * Declares a Room database whose only data access is walletDao.
 */
package io.jallatra.db

import app.balance.dao.WalletDao

import androidx.room.RoomDatabase

abstract class FloorDatabase : RoomDatabase(

) {
    abstract fun walletDao(): WalletDao

    class Builder

    class Companion
}
