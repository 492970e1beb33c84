package feedback;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Shows an error message as a Snackbar on the given view. */
public class ErrorBanner {
    public String message = "";

    /** Does nothing without a view to hang the Snackbar on. */
    public void show(View view) {
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }
}
