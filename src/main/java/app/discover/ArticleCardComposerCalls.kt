package app.discover

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import content.Article
import io.jallatra.portfolio.balance.invokeComposable

/**
 * [ArticleCard] called the way compiled Compose code calls it: with the composer, the changed bits
 * and a mask of the parameters left at their defaults (bit 6 set: the modifier takes its default).
 */
fun ArticleCard(
    article: Article,
    onLikeChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    onAuthorClick: (String) -> Unit,
    onContentUrlClick: (String) -> Unit,
    showLike: Boolean,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer, changed) {
    ArticleCard(article, onLikeChange, onClick, onAuthorClick, onContentUrlClick, showLike, if (defaults and 0x40 != 0) Modifier else modifier!!)
}
