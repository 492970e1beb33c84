package com.me.breather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.me.breather.ui.dashboard.DashboardFragment;

import me.breather.jalvalix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Test
    public void showsJalvalixLegendAndOpensLicences() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavController nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.mobile_navigation);
        graph.setStartDestination(R.id.navigation_dashboard);
        nav.setGraph(graph);
        shadowOf(Looper.getMainLooper()).idle();
        DashboardFragment dashboard = (DashboardFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        int[][] rows = {
            {R.id.mtv1_1, R.id.mtv1_2, R.id.mtv1_3, R.string.health_good_jalvalix, R.string.health_0_jalvalix, R.color.goodJalvalix},
            {R.id.mtv3_1, R.id.mtv3_2, R.id.mtv3_3, R.string.health_moderate_jalvalix, R.string.health_1_jalvalix, R.color.moderateJalvalix},
            {R.id.mtv4_1, R.id.mtv4_2, R.id.mtv4_3, R.string.health_unhealthy_for_sensitive_groups_jalvalix, R.string.health_2_jalvalix, R.color.unhealthyGroupJalvalix},
            {R.id.mtv5_1, R.id.mtv5_2, R.id.mtv5_3, R.string.health_unhealthy_jalvalix, R.string.health_3_jalvalix, R.color.unhealthyJalvalix},
            {R.id.mtv6_1, R.id.mtv6_2, R.id.mtv6_3, R.string.health_very_unhealthy_jalvalix, R.string.health_4_jalvalix, R.color.veryUnhealthyJalvalix},
            {R.id.mtv7_1, R.id.mtv7_2, R.id.mtv7_3, R.string.health_hazardous_jalvalix, R.string.health_5_jalvalix, R.color.hazardousJalvalix},
        };
        for (int[] row : rows) {
            TextView label = dashboard.requireView().findViewById(row[0]);
            TextView value = dashboard.requireView().findViewById(row[2]);
            assertEquals(activity.getString(row[3]), label.getText().toString());
            assertEquals(activity.getString(row[4]), value.getText().toString());
            for (int i = 0; i < 3; i++) {
                TextView cell = dashboard.requireView().findViewById(row[i]);
                assertEquals(activity.getColor(row[5]), ((ColorDrawable) cell.getBackground()).getColor());
            }
        }
        assertEquals(activity.getString(R.string.aqi_jalvalix),
                ((TextView) dashboard.requireView().findViewById(R.id.mtv_source)).getText().toString());

        dashboard.requireView().findViewById(R.id.mbt_licence).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), started.getComponent().getClassName());
        OssLicensesMenuActivity licences = Robolectric.buildActivity(OssLicensesMenuActivity.class, started).setup().get();
        ViewGroup content = licences.findViewById(android.R.id.content);
        TextView shown = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertTrue(shown.getText().toString().contains("Apache License 2.0"));
    }
}
