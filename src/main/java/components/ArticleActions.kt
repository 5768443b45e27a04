package components

/** The discover rows' article actions, under the names their rows call them by. */
internal typealias ArticleClickAction = app.discover.ItemSelectAction

internal typealias ArticleLikeAction = app.discover.CheckedChangeHandler

internal typealias ArticleToggleAction = app.discover.CheckedChangeHandler
