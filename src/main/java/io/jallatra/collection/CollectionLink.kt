package io.jallatra.collection

/**
 * The external pages a collection links to from its overview.
 */
enum class CollectionLink {
    OPENSEA,
    DISCORD,
    TWITTER,
}
