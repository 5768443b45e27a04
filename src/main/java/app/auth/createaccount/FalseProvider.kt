package app.auth.createaccount

class FalseProvider : () -> Any? {
    override fun invoke(): Any? = w9.a_2.s(false)

    companion object {
        // Stateless, so a single shared instance can serve every caller.
        val instance = FalseProvider()
    }
}
