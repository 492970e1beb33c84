/*
 * Launches MainActivity under Robolectric and checks the bottom navigation, the dashboard's
 * legend, the licence and share actions, and the in-app review prompt. launch builds the activity
 * and drains the main looper, so posted work is done before the assertions. The review tests seed
 * the rate-app preferences file, launch repeatedly and count review requests from Play Core's log
 * lines. They assert how the start counter and the last-shown time change on each launch.
 */
package com.me.breather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.dashboard.listeners.ActionClickListener;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import me.breather.jalvalix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void dashboardShowsJalvalixLegendAndOpensLicences() {
        MainActivity activity = launch();
        BottomNavigationView navView = activity.findViewById(R.id.navigation);
        // Two menu items, and navigation starts at home.
        assertEquals(2, navView.getMenu().size());
        assertEquals(R.id.navigation_home,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());

        navView.setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_dashboard,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        // Each row holds three cell ids, the label string, the range string and the colour. The
        // first cell must show the label and the third the range, and all three must have that
        // colour as a plain ColorDrawable background.
        int[][] rows = {
            {R.id.mtv1_1, R.id.mtv1_2, R.id.mtv1_3, R.string.health_good_jalvalix, R.string.health_0_jalvalix, R.color.goodJalvalix},
            {R.id.mtv3_1, R.id.mtv3_2, R.id.mtv3_3, R.string.health_moderate_jalvalix, R.string.health_1_jalvalix, R.color.moderateJalvalix},
            {R.id.mtv4_1, R.id.mtv4_2, R.id.mtv4_3, R.string.health_unhealthy_for_sensitive_groups_jalvalix, R.string.health_2_jalvalix, R.color.unhealthyGroupJalvalix},
            {R.id.mtv5_1, R.id.mtv5_2, R.id.mtv5_3, R.string.health_unhealthy_jalvalix, R.string.health_3_jalvalix, R.color.unhealthyJalvalix},
            {R.id.mtv6_1, R.id.mtv6_2, R.id.mtv6_3, R.string.health_very_unhealthy_jalvalix, R.string.health_4_jalvalix, R.color.veryUnhealthyJalvalix},
            {R.id.mtv7_1, R.id.mtv7_2, R.id.mtv7_3, R.string.health_hazardous_jalvalix, R.string.health_5_jalvalix, R.color.hazardousJalvalix},
        };
        for (int[] row : rows) {
            assertEquals(activity.getString(row[3]), ((TextView) activity.findViewById(row[0])).getText().toString());
            assertEquals(activity.getString(row[4]), ((TextView) activity.findViewById(row[2])).getText().toString());
            for (int i = 0; i < 3; i++) {
                View cell = activity.findViewById(row[i]);
                // The cast fails if a cell's background is anything but a ColorDrawable.
                assertEquals(activity.getColor(row[5]), ((ColorDrawable) cell.getBackground()).getColor());
            }
        }
        assertEquals(activity.getString(R.string.aqi_jalvalix),
                ((TextView) activity.findViewById(R.id.mtv_source)).getText().toString());

        activity.findViewById(R.id.mbt_licence).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the later call sees
        // only the listener's start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), started.getComponent().getClassName());
        // The glue's licence listener (kind 0) opens the same screen.
        Fragment dashboard = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        new ActionClickListener(dashboard, 0).onClick(null);
        assertEquals(OssLicensesMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareButtonOpensChooserWithAppLink() {
        MainActivity activity = launch();
        activity.findViewById(R.id.mbShareApp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT; the app link travels as
        // its EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.app_link), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private SharedPreferences rateAppPrefs() {
        // The file in which the rate-app logic keeps its start counter, last-shown time and
        // don't-show flag.
        return context.getSharedPreferences("app_me.breather.jalvalix", Context.MODE_PRIVATE);
    }

    /** Play Core logs each review-flow request it sends to the Play Store service. */
    private int reviewRequests() {
        int requests = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) {
            // ShadowLog keeps entries across launches within one test, so the count is cumulative.
            requests += item.msg.contains("requestInAppReview") ? 1 : 0;
        }
        return requests;
    }

    @Test
    public void reviewFlowIsRequestedOncePastThresholdAndPeriod() {
        long days = Long.parseLong(context.getString(R.string.rate_app_config_days_period));
        int threshold = Integer.parseInt(context.getString(R.string.rate_app_config_app_start_counter_threshold));
        // days is a long, so the whole product is computed in long without overflow; with days = 7
        // it is 8 × 86,400,000 = 691,200,000 ms before now, past the period.
        long longAgo = System.currentTimeMillis() - (days + 1) * 24 * 60 * 60 * 1000;
        rateAppPrefs().edit()
                .putLong(context.getString(R.string.rate_app_key_start_counter), threshold - 2)
                .putLong(context.getString(R.string.rate_app_key_last_time_shown), longAgo).commit();

        // The counter is threshold - 2 before this start; it rises to threshold - 1 and no review
        // is asked for.
        launch();
        assertEquals(0, reviewRequests());
        assertEquals(threshold - 1, rateAppPrefs().getLong(context.getString(R.string.rate_app_key_start_counter), -1));

        long before = System.currentTimeMillis();
        // From threshold - 1, this start asks for the review once, resets the counter to 0 and
        // stamps the last-shown time with the current time.
        launch();
        assertEquals(1, reviewRequests());
        assertEquals(0, rateAppPrefs().getLong(context.getString(R.string.rate_app_key_start_counter), -1));
        assertTrue(rateAppPrefs().getLong(context.getString(R.string.rate_app_key_last_time_shown), 0) >= before);

        // The counter counts up again from 0, and no second request is logged.
        launch();
        assertEquals(1, reviewRequests());
        assertEquals(1, rateAppPrefs().getLong(context.getString(R.string.rate_app_key_start_counter), -1));

        // Within the period, starts past the threshold ask for nothing.
        rateAppPrefs().edit().putLong(context.getString(R.string.rate_app_key_start_counter), threshold).commit();
        // The counter is already at threshold, but the last show was moments ago, inside the
        // period, so no request is made and the counter just goes to threshold + 1.
        launch();
        assertEquals(1, reviewRequests());
        assertEquals(threshold + 1, rateAppPrefs().getLong(context.getString(R.string.rate_app_key_start_counter), -1));
    }

    @Test
    public void dontShowFlagStopsCounting() {
        // With the don't-show flag set, two launches write neither the counter nor the last-shown
        // time; 0 stands for both absent and zero.
        rateAppPrefs().edit().putBoolean(context.getString(R.string.rate_app_key_dont_show_flag), true).commit();
        launch();
        launch();
        assertEquals(0, rateAppPrefs().getLong(context.getString(R.string.rate_app_key_start_counter), 0));
        assertEquals(0, rateAppPrefs().getLong(context.getString(R.string.rate_app_key_last_time_shown), 0));
    }
}
