package inviteui

/** The kinds of rows of the invite list, so the lazy list reuses rows of one kind only. */
enum class InviteListItemType {
    Hero,
    Card,
    SentHeader,
    Sent,
}
