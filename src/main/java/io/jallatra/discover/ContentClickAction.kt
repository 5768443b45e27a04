/*
 * Casts its item to a collection list card and passes the card's collection to onClick; other item
 * types throw ClassCastException.
 */
package io.jallatra.discover

import content.CollectionList

class ContentClickAction(private val onClick: (CollectionList) -> Unit, private val item: DiscoverItem) : () -> Unit {


    override fun invoke() {
        onClick.invoke((item as DiscoverItem.CollectionListCard).content)
    }


}
