package eventmapping

/**
 * The role an account plays in an event, stored as [value] in the `type` column of
 * `event_accounts`.
 */
internal enum class EventLabel(val value: String) {
    FROM("from"),
    TO("to"),
    SELLER("seller"),
    WINNER("winner")
}
