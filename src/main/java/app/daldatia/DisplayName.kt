/*
 * Carries a file's shown name as a typed FileMetadata extra.
 */
package app.daldatia

data class DisplayName(val value: String)
