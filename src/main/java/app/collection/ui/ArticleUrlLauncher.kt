/*
 * Shares a URL as text through the fragment's navigator, with the optional string as subject.
 */
package app.collection.ui

class ArticleUrlLauncher(
    private val fragment: CollectionFragment,
) : (String, String?) -> Unit {
    override operator fun invoke(url: String, uri: String?) {
        fragment.navigator.shareText(url, subject = uri)
    }
}
