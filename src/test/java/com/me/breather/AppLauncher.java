/*
 * Runs the whole app under Robolectric against a local stub server and reports what it shows. The
 * stub starts before the application, and its URLs go into system properties. start then grants
 * location permissions, feeds a Berlin fix, opens MainActivity and advances the main looper in 100
 * ms steps until the home map's clusterer holds items. It prints the camera target, marker counts,
 * sheet states and visible texts, and saves a screenshot. It then switches to the dashboard tab
 * and repeats the printout and the screenshot.
 */
package com.me.breather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import clustering.MarkerClusterer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.me.breather.model.AirQualityMarker;
import com.me.breather.ui.home.HomeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.breather.jalvalix.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubApiServer;

/**
 * The start command, not a test (its name is outside surefire's default includes, so the test
 * command skips it): `mvn -B test -Dtest=AppLauncher`. It starts the stub API server, points the
 * app's API settings at it, runs the app under Robolectric with the device in Berlin (the default
 * area, where the stub's stations are), prints what the screens show and writes target/screens/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /**
     * Shared by the class-level hooks; stopServer shuts it down after start, the class's one test
     * method, has run.
     */
    private static StubApiServer server;

    /** Before the application starts, so its graph takes the stub's URLs. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubApiServer.start(0);
        for (String api : new String[] {"jalvalix", "aqicn", "opensensemap"}) {
            // One property per API, for example breather.aqicn.url, each set to that API's URL on
            // the stub.
            System.setProperty("breather." + api + ".url", server.url(api));
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions before the activity starts, so they are already held
        // when the app first checks them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location berlin = new Location(LocationManager.GPS_PROVIDER);
        berlin.setLatitude(52.52);
        berlin.setLongitude(13.405);
        berlin.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(berlin);

        // visible attaches the window, so views are laid out with a size, which the screenshot's
        // bitmap needs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        HomeFragment home = (HomeFragment) current(activity);
        // The loop ends after 300 steps, about 30 s of looper time, even if nothing has loaded by
        // then.
        for (int i = 0; i < 300 && (home.markerClusterer == null || home.markerClusterer.getAlgorithm().getItems().isEmpty()); i++) {
            step();
        }
        for (int i = 0; i < 20; i++) {
            step(); // lets the renderer place the markers
        }
        MarkerClusterer<AirQualityMarker> markers = home.markerClusterer;
        System.out.println("== home, camera " + home.getMap().getCameraPosition().target);
        // Items are what the clusterer holds; the single and cluster counts are what its renderer
        // has placed on the map so far.
        System.out.println("  markers loaded: " + markers.getAlgorithm().getItems().size()
                + ", drawn: " + markers.getMarkerCollection().getMarkers().size() + " single, "
                + markers.getClusterMarkerCollection().getMarkers().size() + " clusters");
        System.out.println("  pollution-type sheet: " + state(home.requireView().findViewById(R.id.bottom_sheet))
                + ", details sheet: " + state(home.requireView().findViewById(R.id.bottom_sheet2)));
        printTexts(home.requireView());
        shoot(activity, "home");

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        // One step lets the navigation switch and the dashboard's views settle before their texts
        // are read.
        step();
        System.out.println("== dashboard");
        printTexts(current(activity).requireView());
        shoot(activity, "dashboard");
    }

    /**
     * The navigation host's primary child fragment is the screen now shown.
     */
    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** 100 ms of the main looper's clock, and time for the background threads. */
    private static void step() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A real sleep, because advancing the looper clock gives background threads no run time.
        Thread.sleep(20);
    }

    private static String state(View sheet) {
        int state = BottomSheetBehavior.from(sheet).getState();
        // Any state other than expanded or collapsed is printed by its number.
        return state == BottomSheetBehavior.STATE_EXPANDED ? "expanded"
                : state == BottomSheetBehavior.STATE_COLLAPSED ? "collapsed" : "state " + state;
    }

    /** Prints the shown texts of each view group's direct text children as one line. */
    private static void printTexts(View view) {
        // A view that is not a group, or a hidden view, ends the walk, so no text below a hidden
        // view is printed.
        if (!(view instanceof ViewGroup) || view.getVisibility() != View.VISIBLE) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE
                    && ((TextView) child).getText().length() > 0) {
                texts.add(((TextView) child).getText().toString());
            }
        }
        if (!texts.isEmpty()) {
            System.out.println("  " + String.join(" | ", texts));
        }
        // Recursion comes after the group's own line, so parents print before their descendants.
        for (int i = 0; i < group.getChildCount(); i++) {
            printTexts(group.getChildAt(i));
        }
    }

    private static void shoot(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view; createBitmap rejects a zero width or height, so the view must
        // already have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The directory, like the file path, is relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
