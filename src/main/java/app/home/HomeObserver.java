/*
 * A LiveData observer shared by two home-screen streams, with the branch chosen by kind. Kind 0
 * receives the API source integer and rebuilds the bottom sheet for it: it sets the sheet layout,
 * clears and re-clusters the map markers, builds and sorts the pollution-type list, and installs a
 * new PollutionAdapter. Any other kind receives an error string and shows it in the fragment's
 * error banner. Both paths read and write fragment fields directly, so the fragment's binding and
 * errorBanner must exist whenever a value arrives.
 */
package app.home;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.me.breather.model.AirQualityMarker;
import com.me.breather.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import algorithms.LockingAlgorithm;
import app.breather.PollutionItem;
import clustering.MarkerClusterer;
import feedback.ErrorBanner;
import timber.log.Timber;
import me.breather.jalvalix.R;

/**
 * Observer for the home screen: kind 0 reacts to the selected API source,
 * any other kind shows an error message.
 */
public final class HomeObserver implements Observer {
    /**
     * This is fixed at construction. Zero selects the API-source branch, and every other value
     * selects the error-message branch.
     */
    public final int kind;
    public final HomeFragment fragment;

    public HomeObserver(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // This stays null and is only handed to the banner when the fragment has no activity.
        View view = null;
        switch (kind) {
            case 0:
                {
                    HomeFragment fragment = this.fragment;
                    Integer apiSource = (Integer) value;
                    Timber.d(fragment.logTag + " apiSource " + apiSource + " " + fragment);
                    // The behavior is looked up again on each change. BottomSheetBehavior.from
                    // throws IllegalArgumentException if the bottom_sheet view carries no
                    // BottomSheetBehavior.
                    BottomSheetBehavior behavior = BottomSheetBehavior.from((ConstraintLayout) fragment.findCachedViewById(R.id.bottom_sheet));
                    // Source 1 gets a fixed sheet: the handle is INVISIBLE (4), the sheet is not
                    // draggable, the peek is 88dp, the info panel is GONE (8), and the list is
                    // 152dp tall. Source 0 is draggable with a 100dp peek and a 184dp list. Source
                    // 2 is draggable with a 90dp peek and a 152dp list. Null or any other number
                    // leaves the layout unchanged.
                    if (apiSource == null || apiSource.intValue() != 1) {
                        if (apiSource == null || apiSource.intValue() != 0) {
                            if (apiSource != null && apiSource.intValue() == 2) {
                                fragment.binding.dragHandle.setVisibility(0);
                                behavior.setDraggable(true);
                                behavior.setPeekHeight((int) fragment.dpToPx(fragment.requireContext(), 90.0F));
                                fragment.binding.infoPanel.setVisibility(0);
                                fragment.binding.listContainer.getLayoutParams().height = (int) fragment.dpToPx(fragment.requireContext(), 152.0F);
                            }
                        } else {
                            fragment.binding.dragHandle.setVisibility(0);
                            behavior.setDraggable(true);
                            behavior.setPeekHeight((int) fragment.dpToPx(fragment.requireContext(), 100.0F));
                            fragment.binding.infoPanel.setVisibility(0);
                            fragment.binding.listContainer.getLayoutParams().height = (int) fragment.dpToPx(fragment.requireContext(), 184.0F);
                        }
                    } else {
                        fragment.binding.dragHandle.setVisibility(4);
                        behavior.setDraggable(false);
                        behavior.setPeekHeight((int) fragment.dpToPx(fragment.requireContext(), 88.0F));
                        fragment.binding.infoPanel.setVisibility(8);
                        fragment.binding.listContainer.getLayoutParams().height = (int) fragment.dpToPx(fragment.requireContext(), 152.0F);
                    }
                    // Unboxing throws NullPointerException for a null source, so null never
                    // reaches the marker and list code, even though the layout branches above
                    // tolerate it.
                    int source = apiSource;
                    MarkerClusterer clusterer = fragment.markerClusterer;
                    if (clusterer != null) {
                        LockingAlgorithm algorithm = clusterer.algorithm;
                        // The items are cleared while the algorithm's lock is held. Unlock sits in
                        // finally, so an exception from clearItems cannot leave the lock held.
                        algorithm.lock();
                        try {
                            algorithm.delegate.clearItems();
                        } finally {
                            algorithm.unlock();
                        }
                    }
                    MarkerClusterer<AirQualityMarker> currentClusterer = fragment.markerClusterer;
                    if (currentClusterer != null) {
                        // cluster() runs after the clear, so the map is re-clustered from the
                        // emptied item set for the newly chosen source.
                        currentClusterer.cluster();
                    }
                    ArrayList<PollutionItem> list = new ArrayList<>();
                    // A fresh list replaces fragment.pollutionTypes, so the adapter built below
                    // never shares the previous source's list.
                    fragment.pollutionTypes = list;
                    // Source 0 gets PM10, PM2.5 and PM1, numbered 0 to 2. Source 1 gets a single
                    // AQI entry with a transparent icon. Every other source gets PM10 and PM2.5.
                    // In each case only the entry numbered 0 is built with true as its last
                    // argument.
                    if (source != 0) {
                        if (source != 1) {
                            String pm10Name = fragment.getString(R.string.pm10);
                            String pm10Description = fragment.getString(R.string.pm10_descr);
                            list.add(new PollutionItem(0, "PM10", pm10Name, pm10Description, R.drawable.ic_baseline_workspaces_24, true));
                            ArrayList<PollutionItem> types = fragment.pollutionTypes;
                            String pm25Name = fragment.getString(R.string.pm25);
                            String pm25Description = fragment.getString(R.string.pm25_descr);
                            types.add(new PollutionItem(1, "PM25", pm25Name, pm25Description, R.drawable.ic_baseline_grain_24, false));
                        } else {
                            String aqiName = fragment.getString(R.string.aqi_name);
                            String aqiDescription = fragment.getString(R.string.aqi_description);
                            list.add(new PollutionItem(0, "AQI", aqiName, aqiDescription, android.R.color.transparent, true));
                        }
                    } else {
                        String pm10Name = fragment.getString(R.string.pm10);
                        String pm10Description = fragment.getString(R.string.pm10_descr);
                        list.add(new PollutionItem(0, "PM10", pm10Name, pm10Description, R.drawable.ic_baseline_workspaces_24, true));
                        ArrayList<PollutionItem> types = fragment.pollutionTypes;
                        String pm25Name = fragment.getString(R.string.pm25);
                        String pm25Description = fragment.getString(R.string.pm25_descr);
                        types.add(new PollutionItem(1, "PM25", pm25Name, pm25Description, R.drawable.ic_baseline_grain_24, false));
                        ArrayList<PollutionItem> moreTypes = fragment.pollutionTypes;
                        String pm1Name = fragment.getString(R.string.pm1);
                        String pm1Description = fragment.getString(R.string.pm1_descr);
                        moreTypes.add(new PollutionItem(2, "PM01", pm1Name, pm1Description, R.drawable.ic_baseline_lens_blur_24, false));
                    }
                    List types = fragment.pollutionTypes;
                    // Sorting happens only for two or more entries, so the single-entry AQI list
                    // is left as built. The inner size check repeats the outer one.
                    if (types.size() > 1) {
                        ValueComparator comparator = new ValueComparator<>();
                        if (types.size() > 1) {
                            Collections.sort(types, comparator);
                        }
                    }
                    RecyclerView typesList = fragment.binding.pollutionTypesList;
                    // The layout manager is vertical (orientation 1) and not reversed. A new
                    // layout manager and adapter are installed on every source change.
                    typesList.setLayoutManager(new LinearLayoutManager(fragment.getContext(), 1, false));
                    RecyclerView adapterTarget = fragment.binding.pollutionTypesList;
                    ArrayList<PollutionItem> items = fragment.pollutionTypes;
                    // The adapter receives the freshly built list and the fragment.
                    adapterTarget.setAdapter(new PollutionAdapter(items, fragment));
                    // Declares that adapter changes will not resize the RecyclerView itself.
                    fragment.binding.pollutionTypesList.setHasFixedSize(true);
                    return;
                }
            default:
                {
                    HomeFragment fragment = this.fragment;
                    // The value must be a String (or null) on this path, or the cast throws.
                    String error = (String) value;
                    Timber.e(fragment.logTag + " error2? = " + error);
                    ErrorBanner banner = fragment.errorBanner;
                    // The message is assigned before show, so the banner displays the new text.
                    banner.message = error;
                    ErrorBanner shownBanner = fragment.errorBanner;
                    Activity activity = fragment.getActivity();
                    // The banner is anchored to the activity's content root. If the fragment has
                    // no activity, null is passed instead.
                    shownBanner.show(activity != null ? activity.findViewById(android.R.id.content) : view);
                    return;
                }
        }
    }
}
