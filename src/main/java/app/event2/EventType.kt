/*
 * Pairs each event type constant with the lowercase label it carries.
 */
package app.event2

enum class EventType(val label: String) {

    TRANSFER("transfer"),

    SUCCESSFUL("successful"),

    CREATED("created"),

    NOT_FOUND("not-found")
}
