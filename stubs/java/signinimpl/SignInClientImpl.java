/*
 * Stand-in for Google Play services' sign-in client (com.google.android.gms.signin.internal.SignInClientImpl).
 * Sign-in is not rebuilt: this client holds the options it was built with and the last result shown.
 */
package signinimpl;

import android.content.Context;
import android.os.Looper;

import app.signin.DefaultSignInOptions;
import app.signin.SignInView;

public final class SignInClientImpl implements SignInView {
    public final Context context;
    public final Looper looper;
    public final DefaultSignInOptions options;
    /** The last result shown, null before the first and after a refresh. */
    public SignInResult result;

    public SignInClientImpl(Context context, Looper looper, DefaultSignInOptions options) {
        this.context = context;
        this.looper = looper;
        this.options = options;
    }

    @Override
    public void showResult(SignInResult result) {
        this.result = result;
    }

    @Override
    public void refresh() {
        this.result = null;
    }
}
