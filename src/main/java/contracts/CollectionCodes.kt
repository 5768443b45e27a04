package contracts

/**
 * Primary asset contract types as the API names them (asset_contract_type): code 1 is a
 * non-fungible (ERC-721) contract, code 2 a semi-fungible (ERC-1155) one.
 */
object CollectionCodes {
    private val names = listOf("non-fungible", "semi-fungible")

    /** The API name of the contract type [code]; null for a code outside the table. */
    fun toName(code: Int): String? = names.getOrNull(code - 1)
}
