/*
 * Builds a full home screen for each test and calls the app/home listener, observer and lambda
 * classes directly against that screen's fragment and view model. Each check looks at the state
 * the class leaves behind. Where an effect shows only after the main looper runs, the test calls
 * HomeScreen.settle first; the ResultObserver and listener checks assert at once. Dialogs and a
 * RecyclerView are built by hand so the click listeners have real targets.
 */
package com.me.breather.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.me.breather.model.AirQualityMarker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.breather.PollutionItem;
import app.dashboard.listeners.ActionClickListener;
import app.home.AirQualityMarkerComparator;
import app.home.AppSettingsClickListener;
import app.home.CameraIdleListener;
import app.home.DismissDialogListener;
import app.home.ErrorLambda;
import app.home.ErrorMessageLambda;
import app.home.HomeViewModel;
import app.home.ItemClickListener;
import app.home.LoadingObserver;
import app.home.LocationTaskListener;
import app.home.PollutionAdapter;
import app.home.ResultObserver;
import app.home.SetFalseLambda;
import app.home.SetTrueLambda;
import app.home.ThrowableLambda;
import app.result.AppError;
import app.result.Result;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import me.breather.jalvalix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app/home classes that repeat parts of HomeFragment, each driven on a running home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeGlueTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own running screen
     * and fragment.
     */
    private final HomeScreen screen = new HomeScreen();
    private final HomeFragment fragment = screen.fragment;
    /**
     * Fetched with the fragment as owner, which is the same owner and class HomeFragmentTest uses
     * to push markers into the screen.
     */
    private final HomeViewModel viewModel = new ViewModelProvider(fragment).get(HomeViewModel.class);

    @Test
    public void viewModelLambdasPostLoadingMarkersAndMessages() {
        // The loading value changes only after the main looper runs, hence the settle before each
        // read.
        new SetTrueLambda(viewModel).invoke(null);
        HomeScreen.settle();
        assertTrue(viewModel.loading.getValue());
        // Called with null for both arguments; the only check is that loading goes back to false.
        new SetFalseLambda(viewModel).invoke(null, null);
        HomeScreen.settle();
        assertFalse(viewModel.loading.getValue());
        // The expected text comes from the view model's own mapper, so the test checks the
        // routing, not the wording.
        String expected = viewModel.errorMapper.map(new IllegalStateException("x"));
        // All three classes are used through the raw Kotlin Function1 interface, and each must
        // send the throwable through errorMapper into errorMessage.
        for (Object lambda : Arrays.asList(new ErrorLambda(viewModel), new ThrowableLambda(viewModel), new ErrorMessageLambda(viewModel))) {
            // Reset before each lambda so a message left by the previous one can't satisfy the
            // check.
            viewModel.errorMessage.setValue("");
            ((kotlin.jvm.functions.Function1) lambda).invoke(new IllegalStateException("x"));
            HomeScreen.settle();
            assertEquals(expected, viewModel.errorMessage.getValue());
        }
        List<AirQualityMarker> markers = Arrays.asList(marker(1f), marker(null), marker(3f));
        // A Success result must put its list into markers unchanged, and a Failure must map its
        // AppError into errorMessage; both show without settling.
        new ResultObserver(viewModel).d(new Result.Success<>(markers));
        assertEquals(markers, viewModel.markers.getValue());
        new ResultObserver(viewModel).d(new Result.Failure<>(new AppError.NetworkError("down")));
        assertEquals(viewModel.errorMapper.map(new AppError.NetworkError("down")), viewModel.errorMessage.getValue());
        List<AirQualityMarker> sorted = new ArrayList<>(markers);
        sorted.sort(new AirQualityMarkerComparator<>());
        // With values 1, null and 3 the comparator must give null, 1, 3: a missing value sorts
        // first, and present values sort in ascending order.
        assertEquals(Arrays.asList(markers.get(1), markers.get(0), markers.get(2)), sorted);
    }

    @Test
    public void fragmentGlueMovesTheCameraShowsProgressAndTogglesTheSheet() {
        new LoadingObserver(fragment).onChanged(true);
        assertEquals(View.VISIBLE, fragment.binding.progressBar.getVisibility());
        new LoadingObserver(fragment).onChanged(false);
        // False gives INVISIBLE, not GONE, so the bar keeps its space in the layout.
        assertEquals(View.INVISIBLE, fragment.binding.progressBar.getVisibility());

        Location fix = new Location("gps");
        fix.setLatitude(48.2);
        fix.setLongitude(16.4);
        // Tasks.forResult returns a task that has already completed, so the camera moves inside
        // onComplete.
        new LocationTaskListener(fragment).onComplete(Tasks.forResult(fix));
        assertEquals(new LatLng(48.2, 16.4), fragment.map.getCameraPosition().target);
        // A failed task must fall back to defaultLocation.
        new LocationTaskListener(fragment).onComplete(Tasks.forException(new IllegalStateException("no fix")));
        assertEquals(fragment.defaultLocation, fragment.map.getCameraPosition().target);

        // The listener is handed the emitter and must emit the current visible bounds on camera
        // idle. The values are compared by their text form.
        TestObserver<Object> bounds = Observable.create(emitter -> new CameraIdleListener(fragment, emitter).onCameraIdle()).test();
        assertEquals(fragment.map.getProjection().getVisibleRegion().latLngBounds.toString(), bounds.values().get(0).toString());

        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(fragment.binding.rootLayout);
        // The same listener clicked twice toggles the root layout's bottom sheet: the first click
        // expands it and the second collapses it.
        new ActionClickListener(fragment, 1).onClick(null);
        HomeScreen.settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        new ActionClickListener(fragment, 1).onClick(null);
        HomeScreen.settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
    }

    @Test
    public void listenersOpenTheAppSettingsDismissAndForwardRowClicks() {
        AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext()).setMessage("m").show();
        // Besides opening the settings page, the listener must dismiss the dialog it was called
        // from.
        new AppSettingsClickListener(fragment).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", screen.activity.getPackageName(), null), settings.getData());
        assertFalse(dialog.isShowing());
        AlertDialog other = new AlertDialog.Builder(fragment.requireContext()).setMessage("m").show();
        // A Kotlin object used through its single INSTANCE; a negative click must dismiss the
        // dialog that is passed in.
        DismissDialogListener.INSTANCE.onClick(other, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(other.isShowing());

        List<Integer> clicked = new ArrayList<>();
        ArrayList<PollutionItem> items = new ArrayList<>(Arrays.asList(new PollutionItem(0, "PM10", "PM10", "", R.drawable.ic_baseline_workspaces_24, true)));
        PollutionAdapter adapter = new PollutionAdapter(items, clicked::add);
        // Created directly by onCreateViewHolder and never bound, so it has no adapter position,
        // and a click on it must not reach the callback.
        PollutionAdapter.PollutionViewHolder unbound = adapter.onCreateViewHolder(new FrameLayout(fragment.requireContext()), 0);
        new ItemClickListener(unbound, adapter).onClick(unbound.itemView);
        assertEquals(Arrays.asList(), clicked);
        RecyclerView list = new RecyclerView(fragment.requireContext());
        list.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        list.setAdapter(adapter);
        // Measuring and laying out the list makes it bind row 0; before that,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        PollutionAdapter.PollutionViewHolder bound = (PollutionAdapter.PollutionViewHolder) list.findViewHolderForAdapterPosition(0);
        new ItemClickListener(bound, adapter).onClick(bound.itemView);
        // The callback receives 0. The row position and the item's first constructor argument are
        // both 0 here, so this check doesn't tell which one is passed.
        assertEquals(Arrays.asList(0), clicked);
    }

    private static AirQualityMarker marker(Float value) {
        // The value may be null. For null, String.valueOf gives the text "null" and the float
        // argument stays null.
        return new AirQualityMarker(52.5, 13.4, "t", "s", "", "x", "P1", "", "", String.valueOf(value), value, "");
    }
}
