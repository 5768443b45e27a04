package app.size

/** Resolves the size of a target. */
interface SizeResolver {

    /**
     * Resolves the final size of the target.
     */
    suspend fun resolveSize(): Size
}
