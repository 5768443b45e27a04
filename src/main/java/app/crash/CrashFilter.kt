package app.crash

internal class CrashFilter(
    private val defaultHandler: Thread.UncaughtExceptionHandler,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        // CannotDeliverBroadcastException is swallowed; everything else goes to the wrapped handler.
        if (exception::class.simpleName != "CannotDeliverBroadcastException") {
            defaultHandler.uncaughtException(thread, exception)
        }
    }
}
