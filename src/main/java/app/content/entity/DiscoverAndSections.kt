/*
 * Joins one discover record with a list of ContentAndItems sections.
 */
package app.content.entity

data class DiscoverAndSections(
    val discover: DiscoverEntity,
    val contents: List<ContentAndItems>
)
