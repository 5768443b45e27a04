/*
 * Names a no-argument callback type that supplies a value of type T.
 */
package app.lock

interface ValueCallback<T> : Function0<T>
