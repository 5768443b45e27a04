package account.repository

import ac.ThrowableUtils
import account.api.AccountApi
import ad.LogTags
import androidx.activity.s_2
import androidx.compose.ui.platform.f4_2
import app.invites2.UserStorage
import bp.b_2
import bp.c_2
import com.squareup.moshi.Moshi
import io.jallatra.account.data.model.UsernameValidateResponse
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException
import username.UsernameMapper
import username.UsernameUiState

internal class DefaultAccountRepository(
    private val api: AccountApi,
    private val localStore: UserStorage,
    private val moshi: Moshi,
) {
    /**
     * Validates a username with the API.
     *
     * On success: returns the mapped state.
     * On a 400 response: returns the state mapped from the error body, or throws
     * IOException if no error body could be read.
     * On any other error: rethrows it.
     *
     * The username is stored as pending after a successful call and after a 400 response.
     */
    suspend fun validateUsername(username: String): UsernameUiState = coroutineScope {
        try {
            // The pending username is stored only after the call and the mapping both succeed. If
            // setPendingUsername fails, it is caught below like an API error.
            val result = UsernameMapper.toUsernameModel(api.validateUsername(username))
                .also { localStore.setPendingUsername(username) }
            result
        } catch (e: Exception) {
            val priority = b_2.ERROR
            // Log only if the installed logger accepts this priority
            val logger = c_2.a_2.b
            if (logger.a(priority)) {
                logger.b(priority, f4_2.v0(this), "Failed to validate username :(\n" + ThrowableUtils.stackTraceString(e))
            }
            // Report to the crash reporter under this scope's tag, then clear the tag
            val reporter = s_2.x()
            try {
                reporter.c("tag", LogTags.tagOf(this))
                reporter.a("Failed to validate username :(")
                reporter.b(e)
            } finally {
                // This runs even if reporting throws, so later reports don't inherit this tag.
                reporter.c("tag", "")
            }
            // Only a 400 carries a body worth parsing. Other errors are rethrown after being
            // logged and reported.
            if (e is HttpException && e.code() == 400) {
                val result = e.response()
                    ?.let { response ->
                        val adapter = moshi.adapter(UsernameValidateResponse::class.java)
                        response.errorBody()?.string()?.let { body ->
                            try {
                                // A malformed body is logged and becomes null instead of escaping
                                // this catch block.
                                adapter.fromJson(body)
                            } catch (parseError: Exception) {
                                val parseLogger = c_2.a_2.b
                                if (parseLogger.a(priority)) {
                                    parseLogger.b(priority, f4_2.v0(response), ThrowableUtils.stackTraceString(parseError))
                                }
                                null
                            }
                        }
                    }
                    ?.let { UsernameMapper.toUsernameModel(it) }
                    .also { localStore.setPendingUsername(username) }
                // The pending username is stored before this check. A 400 with a missing or
                // unparseable body still saves it and then ends as IOException.
                if (result != null) result
                else throw IOException("Invalid error response")
            } else throw e
        }
    }
}
