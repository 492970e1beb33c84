/*
 * Opens the system share sheet with the app link from string resources, titled by another string
 * resource and started from the held activity.
 */
package app.breather;

import android.content.Intent;
import android.view.View;

import checks.Checks;

import com.me.breather.MainActivity;

import me.breather.jalvalix.R;

public final class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity this$0 = this.activity;
        int activityFlag = MainActivity.ZERO;
        Checks.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", this$0.getString(R.string.app_link));
        intent.setType("text/plain");
        // createChooser shows the picker every time instead of going to a remembered default app.
        this$0.startActivity(Intent.createChooser(intent, this$0.getString(R.string.app_link_info)));
    }
}
