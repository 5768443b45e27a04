package search.collection

/**
 * The currencies a collection's value can be given in; matched by the API's value type.
 */
enum class Currency(val abbreviation: String) {
    ETH("ETH"),
    USD("USD"),
}
