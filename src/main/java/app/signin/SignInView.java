/*
 * Sign-in client that can show a result and refresh itself.
 */
package app.signin;

import api.ApiDefinition;

import signinimpl.SignInResult;

public interface SignInView extends ApiDefinition.Client {

    void showResult(SignInResult result);

    void refresh();
}
