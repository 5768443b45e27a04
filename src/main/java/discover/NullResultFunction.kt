package discover

/** Returns null for every input regardless of what it receives. */
object NullResultFunction : Function1<Any?, Any?> {

    /**
     * The argument is never read or kept.
     */
    override fun invoke(args: Any?): Any? {
        return null
    }
}
