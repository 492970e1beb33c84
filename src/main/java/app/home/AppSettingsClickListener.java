/*
 * Handles a dialog button by opening the system app-details settings screen for this app from the
 * home fragment, then dismisses the dialog.
 */
package app.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.me.breather.ui.home.HomeFragment;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment fragment = this.fragment;
        // With no attached activity nothing happens, and that includes dismissal, so the dialog
        // stays open.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Activity activity = fragment.getActivity();
            // The package name comes from the activity, and the "package" scheme URI identifies
            // the app to the details-settings action.
            intent.setData(Uri.fromParts("package", activity != null ? activity.getPackageName() : null, null));
            fragment.startActivity(intent);
            dialog.dismiss();
        }
    }

    public AppSettingsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
