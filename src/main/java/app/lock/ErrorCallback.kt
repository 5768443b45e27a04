/*
 * Names a one-argument callback type that maps a P to an R.
 */
package app.lock

interface ErrorCallback<P, R> : Function1<P, R>
