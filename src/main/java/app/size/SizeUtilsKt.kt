package app.size

/** Returns true if this size is [Size.ORIGINAL]. */
internal fun Size.isOriginal() = this == Size.ORIGINAL
