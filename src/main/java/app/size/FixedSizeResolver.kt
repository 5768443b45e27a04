/*
 * Resolves to the size given at construction, without suspending or reading a view.
 */
package app.size

data class FixedSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun resolveSize() = size
}
