/*
 * Holds one recorded event about an asset or collection, with its price, time and the accounts
 * involved. Parties and event kinds are sealed hierarchies, so a `when` over them can be
 * exhaustive. Senders and recipients are not stored but are derived from accountTransfers each
 * time they are read.
 */
package app.event

import app.event2.EventType
import java.time.ZonedDateTime

data class Event(
    val id: Long,
    val assetId: Long?,
    val assetContractAddress: String,
    val assetTokenId: String?,
    val assetImageUrl: String?,
    val assetName: String?,
    val collectionSlug: String,
    val collectionName: String?,
    val type: EventKind,
    val timestamp: ZonedDateTime,
    val transactionBlockHash: String?,
    val totalPrice: Double?,
    val quantity: Int,
    val paymentCurrency: PaymentCurrency?,
    val accountTransfers: List<Party>,
    val startingPrice: Double?,
    val bundleName: String?,
    val permalink: String?
) {
    /**
     * Rebuilt on every access as a new list of the To and Winner entries in accountTransfers, in
     * their original order, so changing it leaves the event unchanged.
     */
    val recipients: ArrayList<Party.Recipient>
        get() {
            return ArrayList(accountTransfers.filterIsInstance<Party.Recipient>())
        }

    /**
     * Works like recipients but keeps From and Seller entries, and is empty when accountTransfers
     * holds none.
     */
    val senders: ArrayList<Party.Sender>
        get() {
            return ArrayList(accountTransfers.filterIsInstance<Party.Sender>())
        }

    /**
     * The two getters split accountTransfers by the Sender and Recipient subtypes, and every party
     * carries an Account.
     */
    sealed interface Party {
        val account: Account

        data class Account(val address: String, val username: String?)

        sealed interface Sender : Party {
            data class From(override val account: Account) : Sender
            data class Seller(override val account: Account) : Sender
        }

        sealed interface Recipient : Party {
            data class To(override val account: Account) : Recipient
            data class Winner(override val account: Account) : Recipient
        }
    }

    /**
     * Each kind keeps its source EventType, and Unknown still lets an unmatched type be
     * represented.
     */
    sealed interface EventKind {
        val eventType: EventType

        data class Listed(override val eventType: EventType) : EventKind
        data class Mint(override val eventType: EventType) : EventKind
        data class Receive(override val eventType: EventType) : EventKind
        data class Airdrop(override val eventType: EventType) : EventKind
        data class Purchase(override val eventType: EventType) : EventKind
        data class Sale(override val eventType: EventType) : EventKind
        data class Transfer(override val eventType: EventType) : EventKind
        data class Unknown(override val eventType: EventType) : EventKind
    }
}
