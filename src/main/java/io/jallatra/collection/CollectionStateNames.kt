package io.jallatra.collection

import app.market.Collection as Collection2

/** The kinds of page an overview links to. */
typealias LinkType = CollectionLink

/** The price the collection shows: the floor, else the one-day or seven-day average. */
internal fun Collection2.displayPrice(): Double? = displayPrice

/** Orders two prices; a missing price comes first. */
internal fun Double?.compareTo(other: Double?): Int = compareValues(this, other)
