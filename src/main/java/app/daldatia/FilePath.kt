/*
 * Carries an on-disk path string as a typed FileMetadata extra.
 */
package app.daldatia

data class FilePath(val value: String)
