package app.events.data

/**
 * Keeps non-blank strings; empty or whitespace-only strings give false.
 */
internal object NonBlankFilter : (String) -> Boolean {
  override fun invoke(value: String): Boolean {
    return value.isNotBlank()
  }
}
