/*
 * Turns a username validation response into a UsernameValidation by copying EMPTY and replacing
 * its status code, username, message and ownership methods. The status comes from
 * UsernameStatus.fromApiValue.
 */
package username

import app.auth.model.OwnershipMethod
import app.auth.model.UsernameStatus
import app.auth.model.UsernameValidation
import io.jallatra.account.data.model.UsernameValidateResponse

fun UsernameValidateResponse.toUsernameModel(): UsernameValidation {
  val statusCode = UsernameStatus.fromApiValue(apiValue = data.code)

  // Only the exact string "twitter" maps to OwnershipMethod.Twitter and other strings are dropped,
  // so ["twitter", "email"] becomes [Twitter()]. A null list stays null here and becomes empty
  // through orEmpty below.
  val ownershipMethods =
    data.ownershipMethods
      ?.mapNotNull { method -> OwnershipMethod.Twitter().takeIf { method == "twitter" } }

  return UsernameValidation.EMPTY.copy(
    code = statusCode,
    username = data.username,
    ownershipMethods = ownershipMethods.orEmpty(),
    message = data.message,
  )
}

/** The mapping above, called as UsernameMapper.toUsernameModel(response). */
object UsernameMapper {
  fun toUsernameModel(response: UsernameValidateResponse): UsernameValidation = response.toUsernameModel()
}
