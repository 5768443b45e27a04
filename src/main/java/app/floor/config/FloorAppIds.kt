/*
 * Holds a fixed list of seven app id strings, kept in declaration order.
 */
package app.floor.config

object FloorAppIds {
    val floorAppIds = listOf(
        "floor-app",
        "floor-app-nftnyc",
        "floor-beta",
        "floor-gen3",
        "floor-app-pass",
        "floor-app-invite",
        "wgmi-premium-membership"
    )
}
