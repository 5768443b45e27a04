/*
 * STAND-IN for the Magic Android SDK's call result (a result or an error); not the SDK. Written from
 * app/auth/magiclink/MagicLinkAuthenticationService.kt, which reads result, hasError() and throws error.
 */
package link.magic.android.core;

public class Response<T> {
    private final T result;
    private final Error error;

    public Response(T result, Error error) {
        this.result = result;
        this.error = error;
    }

    public T getResult() {
        return result;
    }

    public boolean hasError() {
        return error != null;
    }

    /** The error, or null when the call succeeded. */
    public Error getError() {
        return error;
    }

    /** A failed call; thrown by callers that want an exception. */
    public static class Error extends RuntimeException {
        private final int code;

        public Error(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
