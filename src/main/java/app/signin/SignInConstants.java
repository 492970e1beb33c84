/*
 * Creates the sign-in client builder once, when the class initialises, and shares it through a
 * static field.
 */
package app.signin;

import api.ApiDefinition;

import com.google.android.gms.common.api.Scope;

import signinimpl.SignInClientImpl;

public final class SignInConstants {

    public static final ApiDefinition.ClientBuilder<SignInClientImpl, DefaultSignInOptions> CLIENT_BUILDER;

    static {
        SignInClientBuilder builder = new SignInClientBuilder();
        CLIENT_BUILDER = builder;
        new Scope("profile");
        new Scope("email");
    }
}
