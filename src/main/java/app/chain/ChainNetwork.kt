/*
 * Lists two chain networks, each paired with its network name string.
 */
package app.chain

enum class ChainNetwork(val networkName: String) {
    ETHEREUM("eth-mainnet"),
    POLYGON("polygon-mainnet");
}
