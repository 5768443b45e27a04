/*
 * STAND-IN for the Magic Android SDK's logout result (true once signed out); not the SDK.
 */
package link.magic.android.modules.user.response;

import link.magic.android.core.Response;

public class LogoutResponse extends Response<Boolean> {
    public LogoutResponse(Boolean result, Response.Error error) {
        super(result, error);
    }
}
