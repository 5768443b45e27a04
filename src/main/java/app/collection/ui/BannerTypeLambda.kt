/*
 * Supplies the Banner header type each time it is invoked.
 */
package app.collection.ui

object BannerTypeLambda : () -> CollectionHeaderType {

    override fun invoke(): CollectionHeaderType {
        return CollectionHeaderType.Banner
    }
}
