package content

/**
 * The kinds of discover section, by the type stored with the section. The ordinal is what
 * ContentSection.type holds: 1 is the featured section.
 */
enum class ContentSectionType(val apiValue: String) {
    Content("content"),
    Featured("featuredContent"),
}
