package icons

import io.jallatra.R

/** The logo of the marketplace with the code [marketplace] (1 to 4, see MarketplaceCodes); OpenSea's for any other. */
fun marketplaceLogo(marketplace: Int): Int = when (marketplace) {
    2 -> R.drawable.ic_blur
    3 -> R.drawable.ic_looksrare
    4 -> R.drawable.ic_x2y2
    else -> R.drawable.ic_opensea
}
