/*
 * Creates a SignInClientImpl bound to the given context and looper.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import api.ApiDefinition;

import signinimpl.SignInClientImpl;

/** Builds the sign-in client for the given options. */
public final class SignInClientBuilder extends ApiDefinition.ClientBuilder<SignInClientImpl, DefaultSignInOptions> {
    @Override
    public SignInClientImpl buildClient(Context context, Looper looper, DefaultSignInOptions options) {
        // Null options fall back to DefaultSignInOptions.DEFAULT, so a caller may leave the
        // options out.
        return new SignInClientImpl(context, looper, options == null ? DefaultSignInOptions.DEFAULT : options);
    }
}
