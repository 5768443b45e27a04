/* STAND-IN for the Intercom SDK's user attributes (see Intercom.kt): the values set, by attribute name. */
package io.intercom.android.sdk

class UserAttributes private constructor(val values: Map<String, Any?>) {
    override fun toString() = "UserAttributes$values"

    class Builder {
        private val values = LinkedHashMap<String, Any?>()
        fun withUserId(userId: String) = apply { values["user_id"] = userId }
        fun withEmail(email: String) = apply { values["email"] = email }
        fun withCustomAttribute(name: String, value: Any?) = apply { values[name] = value }
        fun build() = UserAttributes(values.toMap())
    }
}
