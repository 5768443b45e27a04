package invites

/**
 * The statuses a sent invite goes through, by the code the invite screens use: the API sends the
 * name ("sent", "failed" ...), the screens compare codes. An unknown name has code 0.
 */
object InviteStatusNames {

    private val names = listOf("unknown", "pending", "sent", "claimed", "failed", "revoked")

    /** The name of the status with [code]; "unknown" for a code outside the list. */
    fun nameOf(code: Int): String = names.getOrElse(code) { names[0] }

    /** The code of the status called [name], in any case. */
    fun codeOf(name: String): Int = names.indexOf(name.lowercase()).coerceAtLeast(0)
}
