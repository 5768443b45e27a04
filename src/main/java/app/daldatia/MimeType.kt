/*
 * Carries a MIME type string as a typed FileMetadata extra.
 */
package app.daldatia

data class MimeType(val value: String)
