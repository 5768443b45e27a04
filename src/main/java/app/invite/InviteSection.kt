/*
 * Lists the four invite center section kinds, in order.
 */
package app.invite

enum class InviteSection {
    Hero,
    Card,
    SentHeader,
    SentInvite
}
