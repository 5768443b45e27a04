package app.onboarding

/** Invokes a string callback with a captured value */
val StringCallbackInvoker = { onResult: (String) -> Unit, value: String ->
{ onResult(value) }
}
