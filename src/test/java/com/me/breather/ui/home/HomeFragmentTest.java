/*
 * Runs the home destination of MainActivity under Robolectric against one StubApiServer that the
 * whole class shares. The server URL reaches the app through a system property that is set before
 * any screen is built. Each test builds a HomeScreen and drives camera moves, taps or view-model
 * updates. It then polls the main looper with HomeScreen.await until the rendered state matches,
 * because loading and clustering finish after the call that starts them. The tests cover area
 * loading, switching the pollutant, marker and cluster taps, sharing, closing before the map is
 * ready, both location permission paths and the error banner.
 */
package com.me.breather.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.algo.StaticCluster;
import com.me.breather.model.AirQualityMarker;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.home.HomeViewModel;
import com.me.breather.MainActivity;
import me.breather.jalvalix.R;
import network.NetworkModule;
import stubserver.StubApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home screen as a user runs it, over the stub API server (stations in and around Berlin). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Every test in the class shares this server. A test that stops it must start it again before
     * it ends, as serverDownShowsTheErrorBanner does in its finally block.
     */
    private static StubApiServer server;

    /** Before the application starts, which builds the web API services. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubApiServer.start(0);
        // System properties are process-wide, so every screen built in this class reads the stub
        // URL until stopServer clears it.
        System.setProperty(NetworkModule.JALVALIX_URL, server.url("jalvalix"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared after the stop so later test classes in the same JVM don't start with a URL that
        // points at a dead port.
        System.clearProperty(NetworkModule.JALVALIX_URL);
    }

    /** Berlin's three stations are in the camera's box; Potsdam, Hamburg and Prague are not. */
    private static void lookAtBerlin(HomeFragment fragment) {
        // The tests wait for markers only after this move, and the stations that load are the ones
        // inside the visible box it produces.
        fragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(52.53, 13.41), 11f));
    }

    /**
     * Lists every item the clustering algorithm holds, whether drawn alone or inside a cluster, as
     * snippet@unit. For example, "12.4@P1".
     */
    private static List<String> shownTitles(HomeFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (AirQualityMarker marker : fragment.markerClusterer.getAlgorithm().getItems()) {
            titles.add(marker.getMarkerSnippet() + "@" + marker.getSensorUnit());
        }
        return titles;
    }

    @Test
    public void refreshShowsTheBoxStationsThePickerChangesTheirTypeAndAMoveLoadsTheNewArea() throws Exception {
        HomeFragment fragment = new HomeScreen().fragment;
        lookAtBerlin(fragment);
        // Waits on rendered markers rather than on algorithm items. Three single markers mean the
        // load has finished and none of the three was merged into a cluster.
        HomeScreen.await(() -> fragment.markerClusterer.getMarkerCollection().getMarkers().size() == 3);
        List<String> shown = shownTitles(fragment);
        // Arrival order isn't fixed, so the titles are sorted before they are compared; passing
        // null selects natural String order.
        shown.sort(null);
        assertEquals("[12.4@P1, 27.9@P1, 51.3@P1]", shown.toString());

        // The button opens the pollutant list, and settle lets the list lay out its rows before
        // they are counted.
        fragment.binding.fabShowPollutionChoices.performClick();
        HomeScreen.settle();
        assertEquals(2, fragment.binding.pollutionTypesList.getChildCount());
        assertEquals("PM10", ((TextView) fragment.binding.pollutionTypesList.getChildAt(0).findViewById(R.id.tvName)).getText());
        assertEquals("PM2.5", ((TextView) fragment.binding.pollutionTypesList.getChildAt(1).findViewById(R.id.tvName)).getText());
        // Row 1 is PM2.5. After the click the Berlin stations must reload with P2 values, so the
        // wait looks for one of them.
        fragment.binding.pollutionTypesList.getChildAt(1).performClick();
        HomeScreen.await(() -> shownTitles(fragment).contains("7.1@P2"));

        // Each later camera move re-queries its own area with the chosen type.
        fragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(53.55, 9.935), 11f));
        // Compares the whole list rather than checking containment. The new box holds one station,
        // so any item left over from the Berlin area fails the check.
        HomeScreen.await(() -> shownTitles(fragment).equals(List.of("9.0@P2")));
    }

    @Test
    public void markerTapShowsDetailsAndSharesTheCardClusterTapZooms() throws Exception {
        HomeScreen screen = new HomeScreen();
        HomeFragment fragment = screen.fragment;
        lookAtBerlin(fragment);
        HomeScreen.await(() -> fragment.markerClusterer.getMarkerCollection().getMarkers().size() == 3);
        // Picks the marker whose latitude is exactly 52.52. The exact comparison needs the marker
        // to carry the station's coordinate unchanged, and mitte stays null if nothing matches.
        Marker mitte = null;
        for (Marker marker : fragment.markerClusterer.getMarkerCollection().getMarkers()) {
            if (marker.getPosition().latitude == 52.52) mitte = marker;
        }
        fragment.map.performMarkerClick(mitte);
        HomeScreen.settle();
        // The station details sit in the bottom_sheet2 view, not in the root layout's sheet, and
        // that sheet must be fully expanded after the tap.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(fragment.requireView().findViewById(R.id.bottom_sheet2)).getState());
        // The health text must be the good-level string for this station's reading.
        assertEquals(fragment.getString(R.string.health_good_jalvalix), fragment.binding.airQualityType.getText().toString());

        // Sharing starts a chooser whose EXTRA_INTENT holds the real share intent, so the type and
        // the stream are read from that inner intent.
        fragment.binding.bsmSelectedMarkerButtonShare.performClick();
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must come from the content provider registered under the package name
        // plus ".provider".
        assertEquals(screen.activity.getPackageName() + ".provider", stream.getAuthority());
        // The card image is written to tmp/img.jpg in the cache dir. Its first four bytes are
        // read, and bytes 1 to 3 are compared with "PNG" because byte 0 of the PNG signature isn't
        // ASCII.
        try (InputStream png = new FileInputStream(new File(screen.activity.getCacheDir(), "tmp/img.jpg"))) {
            byte[] head = new byte[4];
            assertEquals(4, png.read(head));
            assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        }

        // Seven items spaced 0.001 degrees apart, running from (52.000, 13.000) to (52.006,
        // 13.006).
        List<AirQualityMarker> seven = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            seven.add(new AirQualityMarker(52.0 + i * 0.001, 13.0 + i * 0.001, "t", "30", "", "x", "P2", "", "", "30", 30f, ""));
        }
        // Setting markers on the fragment-scoped view model skips the server. The first six items
        // must each be drawn as a separate marker.
        new ViewModelProvider(fragment).get(HomeViewModel.class).markers.setValue(seven.subList(0, 6));
        HomeScreen.await(() -> fragment.markerClusterer.getMarkerCollection().getMarkers().size() == 6);
        // With the seventh item added, all seven must collapse into one cluster and no single
        // markers remain.
        new ViewModelProvider(fragment).get(HomeViewModel.class).markers.setValue(seven);
        // The collection is fetched once and then polled. This relies on getMarkers returning a
        // live view rather than a snapshot.
        Collection<Marker> clusters = fragment.markerClusterer.getClusterMarkerCollection().getMarkers();
        HomeScreen.await(() -> clusters.size() == 1 && fragment.markerClusterer.getMarkerCollection().getMarkers().isEmpty());
        // A cluster tap moves the camera to the centre of the cluster's item bounds. Latitudes
        // 52.000 to 52.006 and longitudes 13.000 to 13.006 give (52.003, 13.003).
        fragment.map.performMarkerClick(clusters.iterator().next());
        LatLng target = fragment.map.getCameraPosition().target;
        assertEquals(52.003, target.latitude, 1e-6);
        assertEquals(13.003, target.longitude, 1e-6);

        // Longitudes 179 and -179 are only 2 degrees apart across the antimeridian. Bounds built
        // the short way centre on longitude 180, which may be reported as 180 or -180, hence the
        // abs; bounds built the long way would centre near 0.
        StaticCluster<AirQualityMarker> acrossTheAntimeridian = new StaticCluster<>(new LatLng(10, 180));
        acrossTheAntimeridian.add(new AirQualityMarker(10.0, 179.0, "t", "30", "", "x", "P2", "", "", "30", 30f, ""));
        acrossTheAntimeridian.add(new AirQualityMarker(10.1, -179.0, "t", "30", "", "x", "P2", "", "", "30", 30f, ""));
        // Called directly instead of through a marker tap, so no rendered cluster is needed.
        fragment.onClusterClick(acrossTheAntimeridian);
        assertEquals(180.0, Math.abs(fragment.map.getCameraPosition().target.longitude), 1e-6);
    }

    @Test
    public void leavingBeforeTheMapIsReadyClosesTheScreen() {
        // Started but never shown, so the map panel is never laid out and the map never becomes ready.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        // Stopping and destroying without ever resuming must finish without throwing and leave the
        // activity destroyed.
        controller.stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void grantedLocationMovesTheCameraToTheLastFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission, an enabled GPS provider and a simulated location are all in place before
        // the screen is built, so the screen's first location lookup finds this reading.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.21);
        fix.setLongitude(16.37);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
        HomeFragment fragment = new HomeScreen().fragment;
        // Compared exactly, here and with delta 0 below: the camera must sit on the simulated
        // coordinates, not merely near them.
        HomeScreen.await(() -> fragment.map.getCameraPosition().target.latitude == 48.21);
        assertEquals(16.37, fragment.map.getCameraPosition().target.longitude, 0);
        // A granted permission must also switch on the map's my-location layer.
        assertTrue(fragment.map.isMyLocationEnabled());
    }

    @Test
    public void permissionDeniedBeforeLeadsToTheSettingsThroughADialog() {
        Application app = RuntimeEnvironment.getApplication();
        // The default preferences file is named after the package plus "_preferences". Storing
        // false under the permission's name is the state this test expects to bring up a dialog,
        // and commit writes it synchronously before the screen reads it.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean(Manifest.permission.ACCESS_FINE_LOCATION, false).commit();
        HomeScreen screen = new HomeScreen();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The positive button must open this app's details page in the system settings, addressed
        // by a package: URI.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HomeScreen.settle();
        Intent settings = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
    }

    @Test
    public void serverDownShowsTheErrorBanner() throws Exception {
        // The port is read from the URL before the stop, so the server can be restarted at the
        // address the system property still names.
        int port = URI.create(server.url("jalvalix")).getPort();
        server.stop();
        try {
            HomeScreen screen = new HomeScreen();
            lookAtBerlin(screen.fragment);
            // Polls for the Snackbar's text view, since the failed request is reported after the
            // camera move and not during it.
            HomeScreen.await(() -> screen.activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
            TextView banner = screen.activity.findViewById(com.google.android.material.R.id.snackbar_text);
            assertTrue(banner.getText().toString().startsWith("Network error"));
        } finally {
            // Restarted in finally so later tests in this class still find a server. The
            // class-level stop then runs on this new instance.
            server = StubApiServer.start(port);
        }
    }
}
