/*
 * Stand-in for Google Play services' sign-in response:
 * a status code, 0 for success.
 */
package signinimpl;

public final class SignInResult {
    public final int statusCode;

    public SignInResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
