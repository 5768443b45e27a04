package app.auth.createaccount

class EmptyStringProvider : () -> Any? {
    override fun invoke(): Any? = w9.a_2.s("")

    companion object {
        // One stateless instance is enough, since invoke reads no fields.
        val instance = EmptyStringProvider()
    }
}
