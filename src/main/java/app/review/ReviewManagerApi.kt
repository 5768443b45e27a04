/*
 * Declares a suspending review request and a non-suspending reset operation.
 */
package app.review

interface ReviewManagerApi {
    suspend fun requestReview()
    fun reset()
}
