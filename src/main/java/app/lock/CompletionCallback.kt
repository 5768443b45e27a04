/*
 * Names a no-argument callback type that produces a value of type T.
 */
package app.lock

interface CompletionCallback<T> : Function0<T>
