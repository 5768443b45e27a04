package io.jallatra.db

import app.balance.dao.WalletDao

import o6.RoomDatabase

abstract class FloorDatabase : RoomDatabase(

) {
    /**
     * This database exposes a single DAO, backed by the wallets table.
     */
    abstract fun walletDao(): WalletDao

    class Builder

    class Companion
}
