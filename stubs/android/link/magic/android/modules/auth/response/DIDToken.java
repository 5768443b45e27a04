/*
 * STAND-IN for the Magic Android SDK's login result (a DID token string); not the SDK. See AuthModule.kt for the token.
 */
package link.magic.android.modules.auth.response;

import link.magic.android.core.Response;

public class DIDToken extends Response<String> {
    public DIDToken(String result, Response.Error error) {
        super(result, error);
    }
}
