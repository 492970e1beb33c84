/*
 * Shows an air-quality map of clustered sensor markers, with one bottom sheet for choosing a
 * pollution type and a second sheet that describes a tapped marker. The lifecycle sets the order:
 * onAttach injects dependencies, onCreateView binds the layout and the LiveData observers,
 * onViewCreated waits for the map fragment, and onReady stores the map and starts the data
 * pipelines. Camera moves feed a shared bounds observable, which is combined with the pollution
 * filter subject into an immediate request pipeline and a debounced refresh pipeline. Both write
 * viewModel.markers, and its observer rebuilds the cluster items through runWhenMapReady. The
 * build variant is found by testing whether a package-name string resource contains APP_ID, and it
 * picks the legend, the label format and the health thresholds.
 */
package com.me.breather.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import apisource.GetApiSourceDataUseCase
import colors.fillColor
import colors.strokeColor
import colors.textColor
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.me.breather.BreatherApplication
import com.me.breather.MainActivity
import com.me.breather.model.AirQualityMarker
import app.databinding.BottomSheetBindingBase
import errors.ErrorHandler
import filter.PollutionFilter
import app.home.HomeViewModel
import app.home.MapFragmentReadyListener
import app.home.ClusterMarkerRenderer as MarkerRenderer
import app.home.PollutionAdapter
import app.home.HomeObserver
import app.home.ShareMarkerClickListener
import clustering.MarkerClusterer
import feedback.ErrorBanner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.f_home.*
import me.breather.jalvalix.R
import app.breather.PollutionItem
import timber.log.Timber
import usecase.RefreshDataUseCase
import usecase.SubscribeDataUseCase
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as the map-ready callback, the pollution list click listener and the cluster manager
 * listener, so the map, the list and the clusters all call back into this one object and share its
 * map, clusterManager and pollutionFilter state.
 */
class HomeFragment : Fragment(),
    MapFragmentReadyListener.Callback,
    PollutionAdapter.OnItemClickListener,
    ClusterManager.OnClusterClickListener<AirQualityMarker>,
    ClusterManager.OnClusterInfoWindowClickListener<AirQualityMarker>,
    ClusterManager.OnClusterItemClickListener<AirQualityMarker>,
    ClusterManager.OnClusterItemInfoWindowClickListener<AirQualityMarker> {

    /**
     * Every build check asks whether one of the package_name_contains_* strings contains this
     * value, so the first branch that matches decides colors, labels and thresholds.
     */
    private val APP_ID = "me.breather.jalvalix"
    /**
     * Used as the prefix of the log messages below.
     */
    private val TAG: String = HomeFragment::class.java.getName()

    // The members the app.home glue reads, under its names.
    @JvmField val appId = APP_ID
    @JvmField val logTag: String = TAG
    /**
     * Null until onReady builds it, and both data pipelines subscribe to it there.
     */
    private var boundsSubjectObservable: Observable<LatLngBounds>? = null
    /**
     * Created in onCreateView and read only by enableMyLocation for the last known device
     * location.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Camera target when no device location is available; enableMyLocation uses it with zoom 2
     * rather than DEFAULT_ZOOM.
     */
    private val defaultLatLng: LatLng = LatLng(0.0, 0.0)

    /**
     * Also sets the camera animation length: 10.0f.toInt() * 1000 gives 10000 ms.
     */
    private val DEFAULT_ZOOM = 10.0f
    @JvmField val defaultZoom = DEFAULT_ZOOM
    @JvmField val defaultLocation = defaultLatLng

    /**
     * Applied with MAX_ZOOM as the map's zoom limits in onReady, so users cannot zoom out past 6
     * or in past 15.
     */
    private val MIN_ZOOM = 6.0F
    private val MAX_ZOOM = 15.0F

    /**
     * onRequestPermissionsResult acts only on results that carry this code.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 101

    /**
     * Filled by the app component in onAttach; an adapter position indexes into it, and
     * onItemClick replaces it with a reordered copy after each selection.
     */
    @Inject
    lateinit var pollutionTypes: ArrayList<PollutionItem>

    private val viewModel: HomeViewModel by viewModels()

    /**
     * Assigned only in onReady, so runWhenMapReady and onDestroyView check isInitialized before
     * touching it.
     */
    lateinit var map: GoogleMap

    /**
     * The same instance as markerClusterer; SenseBoxesCallback reads this field to replace the
     * items.
     */
    private var clusterManager: ClusterManager<AirQualityMarker>? = null
    @JvmField var markerClusterer: MarkerClusterer<AirQualityMarker>? = null

    /**
     * Its subject supplies the first input of both combineLatest pipelines, so each value pushed
     * into it starts new requests for the current bounds.
     */
    private val pollutionFilter: PollutionFilter = PollutionFilter()

    /**
     * The binding for f_home, cast to the base binding type that has the sheet and legend views.
     */
    lateinit var binding: BottomSheetBindingBase

    /**
     * Holds the debounced refresh pipeline from onReady.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the immediate subscribe pipeline from onReady; both composites are cleared in
     * onDestroyView.
     */
    private val refreshDisposables: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * One shared handler: callers set its message first and then call show with the activity's
     * content view.
     */
    private var errorHandler: ErrorHandler = ErrorHandler()
    @JvmField val errorBanner: ErrorBanner = errorHandler

    /**
     * Injection has to finish before onCreateView reads the view model's use cases and before
     * onReady reads sharedPreferences and pollutionTypes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val app = requireActivity().application as BreatherApplication
        app.appComponent?.injectHomeFragment(this)

        // The cast requires MainActivity as the host; its mapComponent injects the view model's
        // use cases.
        val mainActivity = activity as MainActivity
        mainActivity.mapComponent.inject(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created for each new view, so a recreated view gets a fresh client.
        fusedLocationClient = FusedLocationProviderClient(requireActivity())

        // Inflated through DataBindingUtil so the generated binding can be cast to
        // BottomSheetBindingBase.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.f_home, container, false
        ) as BottomSheetBindingBase

        // The two progress bars follow the loading flag together: true shows both, false hides
        // both.
        viewModel.loading.observe(
            viewLifecycleOwner,
            { if (it) {
                binding.pbPrognosis.visibility = View.VISIBLE
                binding.pbForecast10Days.visibility = View.VISIBLE
            } else {
                binding.pbPrognosis.visibility = View.GONE
                binding.pbForecast10Days.visibility = View.GONE
            }
            }
        )

        // The pollution-type picker is built for each data source the stream below reports.
        viewModel.apiSource.observe(viewLifecycleOwner, HomeObserver(this, 0))

        // Held in the view model's own disposables, so the subscription belongs to the view model
        // rather than to this view. Its first item clears loading, and an error goes to
        // errorMessage, which the observer below shows.
        val homeViewModel = viewModel
        homeViewModel.disposables.add(
            homeViewModel.getApiSourceDataUseCase.execute(GetApiSourceDataUseCase.Params(null)).stream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { homeViewModel.loading.value = false },
                    { error -> homeViewModel.errorMessage.value = error.message.toString() }
                )
        )

        // Each new list goes through runWhenMapReady. A list that arrives before onReady assigns
        // the map is dropped after a toast, and no retry happens here.
        viewModel.markers.observe(
            viewLifecycleOwner,
            { markerList ->
                runWhenMapReady(SenseBoxesCallback(this, markerList))
            }
        )

        // Fills the marker sheet again from the stored selection, for example after the view is
        // recreated.
        viewModel.selectedMarker.observe(
            viewLifecycleOwner,
            { marker ->
                bindMarkerInfo(
                    marker,
                    binding.badge,
                    binding.badgeContour,
                    binding.title,
                    binding.airQualityType,
                    binding.snippet,
                    binding.bsmSelectedMarkerButtonShare
                )
            }
        )

        // An empty message is ignored, so writing "" to errorMessage shows nothing.
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            { message ->
                if (message.length > 0) {
                    errorHandler.message = message
                    errorHandler.show(activity?.findViewById(android.R.id.content))
                }
            }
        )

        // Wraps the current value in a new LiveData, so this observer runs once, with the value
        // read at view creation.
        MutableLiveData(viewModel.jalvalixEnabled).observe(
            viewLifecycleOwner,
            {
                if (it) {
                    binding.srPollutionTypesToggle.isChecked = true
                } else {
                    binding.srPollutionTypesToggle.isChecked = false
                }
            }
        )

        // Only the first matching branch runs. If no string contains APP_ID, the legend keeps its
        // layout defaults.
        when {
            // Hides the type toggle and fills six legend bands with their colors, text colors and
            // index range texts.
            getString(R.string.package_name_contains_aqicn).contains(APP_ID) -> {
                binding.srPollutionTypesToggle.visibility = View.GONE
                binding.tvAqicnGood.background =
                    resources.getDrawable(R.color.goodAqicn, null)
                binding.tvAqicnModerate.background =
                    resources.getDrawable(R.color.moderateAqicn, null)
                binding.tvAqicnUnhealthyGroup.background =
                    resources.getDrawable(R.color.unhealthyGroupAqicn, null)
                binding.tvAqicnUnhealthy.background =
                    resources.getDrawable(R.color.unhealthyAqicn, null)
                binding.tvAqicnVeryUnhealthy.background =
                    resources.getDrawable(R.color.veryUnhealthyAqicn, null)
                binding.tvAqicnHazardous.background =
                    resources.getDrawable(R.color.hazardousAqicn, null)
                binding.tvAqicnGood.text = getString(R.string.health_0_50_aqicn)
                binding.tvAqicnModerate.text = getString(R.string.health_51_100_aqicn)
                binding.tvAqicnUnhealthyGroup.text = getString(R.string.health_101_150_aqicn)
                binding.tvAqicnUnhealthy.text = getString(R.string.health_151_200_aqicn)
                binding.tvAqicnVeryUnhealthy.text = getString(R.string.health_201_300_aqicn)
                binding.tvAqicnHazardous.text = getString(R.string.health_301_aqicn)
                binding.tvAqicnGood.setTextColor(resources.getColor(R.color.goodTextAqicn))
                binding.tvAqicnModerate.setTextColor(resources.getColor(R.color.moderateTextAqicn))
                binding.tvAqicnUnhealthyGroup.setTextColor(resources.getColor(R.color.unhealthyGroupTextAqicn))
                binding.tvAqicnUnhealthy.setTextColor(resources.getColor(R.color.unhealthyTextAqicn))
                binding.tvAqicnVeryUnhealthy.setTextColor(resources.getColor(R.color.veryUnhealthyTextAqicn))
                binding.tvAqicnHazardous.setTextColor(resources.getColor(R.color.hazardousTextAqicn))
            }
            // Moving the guideline to 1.0 and hiding the PM1 label gives the remaining bands the
            // row; then six bands get this build's colors.
            getString(R.string.package_name_contains_jalvalix).contains(APP_ID) -> {
                binding.gPM1.setGuidelinePercent(1.0f)
                binding.tvPm1Selected.visibility = View.GONE
                binding.tvPm25Selected.background =
                    resources.getDrawable(R.color.goodJalvalix, null)
                binding.tvPm10Selected.background =
                    resources.getDrawable(R.color.moderateJalvalix, null)
                binding.tvUnhealthySelected.background =
                    resources.getDrawable(R.color.unhealthyGroupJalvalix, null)
                binding.tvVeryUnhealthySelected.background =
                    resources.getDrawable(R.color.unhealthyJalvalix, null)
                binding.tvHazardousSelected.background =
                    resources.getDrawable(R.color.veryUnhealthyJalvalix, null)
                binding.tvPollutionExtSelected.background =
                    resources.getDrawable(R.color.hazardousJalvalix, null)
            }
            // Same legend layout as the jalvalix branch, with the opensensemap color set.
            getString(R.string.package_name_contains_opensensemap).contains(APP_ID) -> {
                binding.gPM1.setGuidelinePercent(1.0f)
                binding.tvPm1Selected.visibility = View.GONE
                binding.tvPm25Selected.background =
                    resources.getDrawable(R.color.goodOpensensemap, null)
                binding.tvPm10Selected.background =
                    resources.getDrawable(R.color.moderateOpensensemap, null)
                binding.tvUnhealthySelected.background =
                    resources.getDrawable(R.color.unhealthyGroupOpensensemap, null)
                binding.tvVeryUnhealthySelected.background =
                    resources.getDrawable(R.color.unhealthyOpensensemap, null)
                binding.tvHazardousSelected.background =
                    resources.getDrawable(R.color.veryUnhealthyOpensensemap, null)
                binding.tvPollutionExtSelected.background =
                    resources.getDrawable(R.color.hazardousOpensensemap, null)
            }
        }

        // Reuses onItemClick with position 0. When the sheet is open this reselects the top entry,
        // which after a selection is the current type; when the sheet is collapsed it only expands
        // the sheet.
        binding.fabShowPollutionChoices.setOnClickListener {
            onItemClick(0)
        }

        return binding.root
    }

    override fun onDestroyView() {
        Timber.d("$TAG onDestroyView $this")
        // Detaching the camera-move listener stops feeding the shared bounds emitter. Clearing
        // both fragment-owned disposables ends the pipelines and any share-image work. A view
        // destroyed before the map became ready has no listener to detach.
        if (::map.isInitialized) map.setOnCameraMoveListener(null)
        disposables.clear()
        refreshDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Called with the result of the requestPermissions calls in onReady.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Timber.d(
            "%s onRequestPermissionsResult location", TAG
        )
        // Either result, fine or coarse location, is enough to enable location.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                // Turns on the location layer and moves the camera, which also produces the first
                // bounds for the pipelines.
                enableMyLocation()
            }
        }
    }

    /**
     * Called once the map is ready, after onViewCreated registered this fragment. A null map
     * returns early, so map stays unset and nothing below runs.
     */
    override fun onReady(googleMap: GoogleMap?) {
        val tag = "$TAG>>>onMapReady"
        Timber.d(tag)

        // Returning here leaves map uninitialized, so runWhenMapReady keeps dropping marker lists.
        if (googleMap == null) return

        map = googleMap

        // A style that fails to parse or a missing raw resource is only logged; the map keeps its
        // default look.
        try {
            val success: Boolean
            success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(activity, R.raw.style_json)
            )
            if (!success) {
                Timber.e("$TAG Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Timber.e("$TAG   Can't find style. Error: $e")
        }

        map.uiSettings.isZoomControlsEnabled = true

        // Sets an empty content description on the map.
        map.setContentDescription("")
        map.setMinZoomPreference(MIN_ZOOM)
        map.setMaxZoomPreference(MAX_ZOOM)

        // Emits the visible map bounds; shared by the data subscriptions below.
        boundsSubjectObservable = Observable.create<LatLngBounds> { emitter ->
            map.setOnCameraMoveListener {
                // Nothing is emitted until the camera first moves, so neither pipeline can fire
                // before the location animation or a user gesture. share() gives both subscribers
                // one upstream subscription; without it the second subscriber's
                // setOnCameraMoveListener would replace the first one's.
                emitter.onNext(map.projection.visibleRegion.latLngBounds)
            }
        }.share()

        // Add cluster items (markers) to the cluster manager.
        clusterManager = MarkerClusterer<AirQualityMarker>(context, map).also { markerClusterer = it }
        // The renderer needs the application context, so it is built only while the fragment has
        // an activity.
        val markerRenderer = activity?.applicationContext?.let { applicationContext ->
            MarkerRenderer(applicationContext, map, clusterManager!!, resources)
        }
        // The fragment receives all four cluster events; see onClusterClick and
        // onClusterItemClick.
        clusterManager!!.setRenderer(markerRenderer)
        clusterManager!!.setOnClusterClickListener(this)
        clusterManager!!.setOnClusterInfoWindowClickListener(this)
        clusterManager!!.setOnClusterItemClickListener(this)
        clusterManager!!.setOnClusterItemInfoWindowClickListener(this)

        // Re-clusters each time the camera stops, so clusters split or merge as the zoom changes.
        map.setOnCameraIdleListener(clusterManager)

        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        map.setOnMarkerClickListener(clusterManager)

        // bottom_sheet2 is the selected-marker sheet that onClusterItemClick expands.
        val bottomSheetBehavior: BottomSheetBehavior<out View?> =
            BottomSheetBehavior.from(bottom_sheet2)

        // Tapping empty map or starting any camera move hides the marker details.
        map.setOnMapClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        map.setOnCameraMoveStartedListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // Three cases: permission held, so enable location; no rationale due and not yet asked, so
        // ask; no rationale due but asked before, so offer Settings. When a rationale is due, the
        // permissions are requested again.
        if (!hasLocationPermission()) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // The permission name is the preference key, defaulting to true, which means the
                // app has not asked yet. It is written false before the request, so the next time
                // without permission goes to the Settings dialog.
                if (sharedPreferences.getBoolean(
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        true
                    )
                ) {
                    // First request: ask for the permission directly.
                    sharedPreferences.edit()
                        ?.putBoolean(
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            false
                        )?.apply()
                    // The result comes back through onRequestPermissionsResult with
                    // LOCATION_PERMISSION_REQUEST_CODE.
                    requestPermissions(
                        arrayOf(
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        LOCATION_PERMISSION_REQUEST_CODE
                    )
                } else {
                    // Permission was denied before: explain it and direct to the app Settings.
                    AlertDialog.Builder(requireContext())
                        .setTitle("")
                        .setMessage(getString(R.string.location_permission_text))
                        .setNegativeButton(getString(R.string.cancel), DialogInterface.OnClickListener { dialogInterface, i ->

                        })
                        .setPositiveButton(getString(R.string.settings), DialogInterface.OnClickListener { dialogInterface, i ->
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // A package URI opens this app's own details page in system Settings.
                            val uri: Uri =
                                Uri.fromParts("package", requireContext().packageName, null)
                            intent.setData(uri)
                            startActivity(intent)
                        })
                        .show()
                }
            } else {
                // After an earlier denial the system reports a rationale as due, and the request
                // is made again without an explanation dialog.
                requestPermissions(
                    arrayOf(
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    LOCATION_PERMISSION_REQUEST_CODE
                )
            }
        } else {
            // Permission is already held, so the location layer and camera move start at once.
            enableMyLocation()
        }

        // combineLatest pairs the latest filter value with the latest bounds, so each camera move
        // and each chosen type makes a request. Results replace the markers LiveData on
        // the main thread.
        refreshDisposables.add(Observable.combineLatest(pollutionFilter.pollutionFilterObservable(false),
            boundsSubjectObservable,
                BiFunction { f: Int, s: LatLngBounds -> Pair(f, s) }
            )
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Runs on each new pair, meaning each camera move event or each filter value.
                    Timber.d("homeViewModel.subscribeData")
                    val homeViewModel = viewModel
                    val latLngBounds = it.second
                    val pollutionType = it.first
                    val southwest = latLngBounds.southwest
                    val northeast = latLngBounds.northeast
                    // Clearing before adding keeps only the newest request alive, so a slow reply
                    // for old bounds cannot overwrite markers for new bounds.
                    homeViewModel.subscribeDisposables.clear()
                    homeViewModel.subscribeDisposables.add(
                        homeViewModel.subscribeDataUseCase.execute(
                            SubscribeDataUseCase.Params(
                                southwest.latitude, southwest.longitude,
                                northeast.latitude, northeast.longitude,
                                pollutionType, null
                            )
                        ).stream
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.computation())
                            .map { markers -> markers }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { markers -> homeViewModel.markers.value = markers },
                                { error -> homeViewModel.errorMessage.value = error.message.toString() }
                            )
                    )
                },
                {
                    // Errors of the combined stream end this pipeline; errors of a single request
                    // go to errorMessage instead.
                    Timber.e("${TAG}subscribeData error? = $it")
                    errorHandler.message = it.message.toString()
                    errorHandler.show(activity?.findViewById(android.R.id.content))
                }
            )
        )

        // Refreshes only once the map bounds have settled for 1.5 seconds.
        disposables.add(Observable.combineLatest(pollutionFilter.pollutionFilterObservable(false),
            boundsSubjectObservable?.debounce(1500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()),
                BiFunction { f: Int, s: LatLngBounds -> Pair(f, s) }
            )
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // For a 3-second pan, the pipeline above sends a request for each move and
                    // cancels the one before, while this one fires once, 1.5 s after the last
                    // move.
                    Timber.d("homeViewModel.refreshData")
                    val homeViewModel = viewModel
                    val latLngBounds = it.second
                    val pollutionType = it.first
                    val southwest = latLngBounds.southwest
                    val northeast = latLngBounds.northeast
                    // Cancels any refresh still in flight for older bounds before starting the new
                    // one.
                    homeViewModel.refreshDisposables.clear()
                    homeViewModel.refreshDisposables.add(
                        homeViewModel.refreshDataUseCase.execute(
                            RefreshDataUseCase.Params(
                                southwest.latitude, southwest.longitude,
                                northeast.latitude, northeast.longitude,
                                pollutionType, null
                            )
                        ).stream
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.computation())
                            .map { markers -> markers }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { homeViewModel.loading.value = true }
                            .doOnEvent { _, _ -> homeViewModel.loading.value = false }
                            .subscribe(
                                { markers -> homeViewModel.markers.value = markers },
                                { error -> homeViewModel.errorMessage.value = error.message.toString() }
                            )
                    )
                },
                {
                    // Shown directly through errorHandler, since this error ends the pipeline and
                    // no request callback exists to report it.
                    Timber.e("${TAG} refreshData error? = $it")
                    errorHandler.message = it.message.toString()
                    errorHandler.show(activity?.findViewById(android.R.id.content))
                }
            )
        )

        // Emitted after both pipelines are subscribed, so each pipeline gets type 0 as its first
        // filter value. The cast throws ClassCastException if the subject is not a BehaviorSubject.
        val initialPollutionType = 0
        // The stored value and the subject are kept equal; onItemClick updates both in the same
        // way.
        pollutionFilter.pollutionFilterValue = initialPollutionType
        (pollutionFilter.pollutionFilterSubject as BehaviorSubject<Int>).onNext(initialPollutionType)
    }

    /**
     * The lint warning is suppressed because the location layer is enabled only after
     * hasLocationPermission. The lastLocation query runs in both cases, and a SecurityException
     * from it is caught below.
     */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        if (hasLocationPermission()) {
            map.isMyLocationEnabled = true
            map.uiSettings.isMyLocationButtonEnabled = true
        }
        Timber.d("%s getDeviceLocation location", TAG)
        try {
            val locationResult = fusedLocationClient?.lastLocation
            locationResult?.addOnCompleteListener(requireActivity(), OnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    // Set the map's camera position to the current location of the device.
                    val location = task.result!!
                    // Zooms to the device at DEFAULT_ZOOM over 10000 ms; this camera move also
                    // starts the bounds stream.
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(location.latitude, location.longitude), DEFAULT_ZOOM
                        ),
                        DEFAULT_ZOOM.toInt() * 1000, null
                    )
                } else {
                    Timber.d("%s Current location is null. Using defaults.", TAG)
                    Timber.e("Exception: %s", task.exception)
                    // No location was found, or the task failed: shows the 0,0 default at zoom 2,
                    // over the same 10000 ms.
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(defaultLatLng, 2.0f),
                        DEFAULT_ZOOM.toInt() * 1000, null
                    )
                }
            })
        } catch (e: SecurityException) {
            // The message is logged and shown in the error banner instead of stopping the
            // fragment.
            Timber.e("Exception: %s", e.message)
            errorHandler.message = e.message.toString()
            errorHandler.show(activity?.findViewById(android.R.id.content))
        }
    }

    /**
     * Either fine or coarse location is enough, matching the check in onRequestPermissionsResult.
     */
    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED


    /**
     * Handles a pollution list row tap and the FAB. bottom_sheet is the type picker and
     * bottom_sheet2 the marker sheet.
     */
    override fun onItemClick(position: Int) {
        Timber.d("pollution selector onClick")

        val bottomSheetBehavior: BottomSheetBehavior<out View?> =
            BottomSheetBehavior.from(bottom_sheet)
        val bottomSheetBehavior2: BottomSheetBehavior<out View?> =
            BottomSheetBehavior.from(bottom_sheet2)

        // The sheet is open (not collapsed), so this click selects a type and closes it. When the
        // sheet is collapsed, the click only expands it, and only for the jalvalix and
        // opensensemap builds.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            // The arrow icon changes only in the jalvalix and opensensemap builds, the same builds
            // that can expand the sheet below.
            if (getString(R.string.package_name_contains_jalvalix).contains(APP_ID) || getString(R.string.package_name_contains_opensensemap).contains(APP_ID)) {
            binding.fabShowPollutionChoices.setImageResource(R.drawable.ic_round_expand_less_30)
                }
            // Closes the marker sheet so the new type's markers are not covered by an old
            // selection.
            if (bottomSheetBehavior2.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior2.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            // mName is used as the Int filter value sent to both pipelines, so selecting a type
            // triggers new requests with the current bounds.
            val selectedPollutionType = pollutionTypes[position].mName
            pollutionFilter.pollutionFilterValue = selectedPollutionType
            (pollutionFilter.pollutionFilterSubject as BehaviorSubject<Int>).onNext(selectedPollutionType)

            // With subtitle "PM10" the guideline moves to 1.0, giving the PM1 band no width; any
            // other subtitle sets it to 0.0.
            val pollutionSourceText = pollutionTypes[position].mSubtitle
            if (getString(R.string.package_name_contains_jalvalix).contains(APP_ID) || getString(R.string.package_name_contains_opensensemap).contains(APP_ID)) {
                if (pollutionSourceText == "PM10") {
                    binding.gPM1.setGuidelinePercent(1.0f)
                } else {
                    binding.gPM1.setGuidelinePercent(0.0f)
                }
            }

            // Works on copies so the old list stays unchanged for DiffUtil; changing isSelected on
            // the originals would make old and new lists equal and no change would be sent.
            val items: ArrayList<PollutionItem> =  ArrayList()
            pollutionTypes.forEach {
                items.add(it.copy())
            }
            val itemsCopy = items
            itemsCopy.forEachIndexed { index, pollutionItem ->
                pollutionItem.isSelected = index == position
                Timber.d("bind 0 ${itemsCopy[index].isSelected} $index")
                Timber.d("bind 1 ${pollutionTypes[index].isSelected} $index")
            }
            // The selected type is moved to the top of the list.
            Collections.swap(itemsCopy, position, 0)
            Timber.d("bind itemsCopy = $itemsCopy")
            Timber.d("bind pollutionTypes = $pollutionTypes")
            // Sends the computed moves and changes to the list adapter when one is attached.
            val diffResult = DiffUtil.calculateDiff(PollutionAdapter.PollutionDiffCallback(itemsCopy, pollutionTypes))
                (rvPollutionTypes.adapter)?.let { diffResult.dispatchUpdatesTo(it) }
            // From now on positions refer to the reordered list, so position 0 is the last
            // selected type, which the FAB uses.
            pollutionTypes = ArrayList()
            itemsCopy.forEach {
                pollutionTypes.add(it.copy())
            }
            // Picking a type also closes the picker.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            // A collapsed picker in other builds does not react, so their FAB does nothing.
            if (getString(R.string.package_name_contains_jalvalix).contains(APP_ID) || getString(R.string.package_name_contains_opensensemap).contains(APP_ID)) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                binding.fabShowPollutionChoices.setImageResource(R.drawable.ic_round_expand_more_30)
            }
        }
    }

    /**
     * Zooms to fit every item of the tapped cluster. Latitude uses plain min and max; longitude is
     * grown item by item toward whichever side needs the smaller step.
     */
    override fun onClusterClick(cluster: Cluster<AirQualityMarker>): Boolean {
        var minLat = Double.POSITIVE_INFINITY
        var maxLat = Double.NEGATIVE_INFINITY
        // NaN marks that no longitude has been seen yet; the first item sets both ends.
        var minLng = Double.NaN
        var maxLng = Double.NaN

        // Bounds of all cluster items, wrapping around the antimeridian where shorter.
        cluster.items.forEach {
            val position = it.position
            val latNum = position.latitude
            val lngNum = position.longitude

            minLat = min(minLat, latNum)
            maxLat = max(maxLat, latNum)

            val lng = lngNum
            if (java.lang.Double.isNaN(minLng)) {
                minLng = lng
                maxLng = lng
            } else {
                // The test covers both a normal range (minLng <= maxLng) and one that crosses the
                // antimeridian (minLng > maxLng).
                if (!(if (minLng <= maxLng) minLng <= lng && lng <= maxLng else minLng <= lng || lng <= maxLng)) {
                    // Items at 170 and then -170: the step west is (170 + 170 + 360) % 360 = 340
                    // and the step east is (-170 - 170 + 360) % 360 = 20, so maxLng becomes -170
                    // and the bounds span 20 degrees across the antimeridian.
                    if ((minLng - lng + 360.0) % 360.0 < (lng - maxLng + 360.0) % 360.0) {
                        minLng = lng
                    } else {
                        maxLng = lng
                    }
                }
            }
        }
        // A cluster without items throws IllegalStateException here, before any camera update.
        check(!java.lang.Double.isNaN(minLng)) { "no included points" }

        val bounds: LatLngBounds =
            LatLngBounds(LatLng(minLat, minLng),LatLng(maxLat, maxLng))
        try {
            // Leaves 100 px of padding between the outer items and the map edge.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        } catch (e: Exception) {
            Timber.e(e)
            errorHandler.message = e.message.toString()
            errorHandler.show(activity?.findViewById(android.R.id.content))
            }

        // Returning true consumes the tap, so the cluster manager's default handling does not run.
        return true
    }

    override fun onClusterInfoWindowClick(cluster: Cluster<AirQualityMarker>?) {
    }

    override fun onClusterItemInfoWindowClick(marker: AirQualityMarker?) {
    }

    /**
     * Expands the marker sheet, fills it from this marker and sets its share action. The marker
     * passed must be non-null for the share listener.
     */
    override fun onClusterItemClick(marker: AirQualityMarker?): Boolean {
        val bottomSheetBehavior: BottomSheetBehavior<out View?> =
            BottomSheetBehavior.from(bottom_sheet2)

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        bindMarkerInfo(
            marker,
            binding.badge,
            binding.badgeContour,
            binding.title,
            binding.airQualityType,
            binding.snippet,
            binding.bsmSelectedMarkerButtonShare
        )

        // The share button renders the marker's card into an image and offers it to share.
        binding.bsmSelectedMarkerButtonShare.setOnClickListener(ShareMarkerClickListener(this, marker!!))

        // Returning true stops the map's default marker tap handling.
        return true
    }

    /**
     * Fills the marker sheet views. Colors come from the snippet parsed as a float and the sensor
     * unit. The label format and health text depend on the build and the unit. Both the
     * selectedMarker observer and onClusterItemClick call it with the binding's views.
     */
    fun bindMarkerInfo(
        marker: AirQualityMarker?, markerBackgroundImage: ImageView,
        markerImageOutline: ImageView, markerInformationText: MaterialTextView,
        markerInformationText2: MaterialTextView, markerDescriptionText: MaterialTextView,
        shareButton: MaterialButton?
    ) {
        // A missing or non-numeric snippet gives null; that null goes to the color extensions and
        // gives an empty health text below.
        val markerFloat = marker?.snippet?.toFloatOrNull()
        val sensorUnit = marker?.sensorUnit ?: ""
        marker?.sensorLastMeasurementNumValue

        val iconDrawableFill = resources.getDrawable(R.drawable.ic_eco, null)
        val iconOutline = resources.getDrawable(R.drawable.ic_eco_outline, null)

        // textColor, fillColor and strokeColor are extension functions on Float? from the colors
        // package, so a null reading still gets colors.
        val textColor: Int = markerFloat.textColor(sensorUnit)
        val fillColor: Int = markerFloat.fillColor(sensorUnit)
        val strokeColor: Int = markerFloat.strokeColor(sensorUnit)

        // Both icons are tinted separately, the fill with the band color and the outline with the
        // stroke color.
        iconDrawableFill!!.setTint(fillColor)
        iconOutline!!.setTint(strokeColor)

        markerBackgroundImage.setImageDrawable(iconDrawableFill)
        markerBackgroundImage.adjustViewBounds = true
        markerImageOutline.setImageDrawable(iconOutline)
        markerImageOutline.setBackgroundColor(fillColor)
        markerImageOutline.adjustViewBounds = true
        markerInformationText.text = marker?.title
        markerInformationText.setTextColor(textColor)
        markerInformationText.setBackgroundColor(fillColor)

        val markerSnippet = marker?.snippet

        // Maps the unit spellings to one of three PM labels; any other unit shows "?".
        val title = when (marker?.sensorUnit) {
            "P1", "PM10", "PM 10" -> {
                markerDescriptionText.context.getString(R.string.pm10_)
            }
            "P2", "PM 2.5", "PM2.5" -> {
                markerDescriptionText.context.getString(R.string.pm25_)
            }
            "PM 1", "PM01", "PM0.1" -> {
                markerDescriptionText.context.getString(R.string.pm1_)
            }
            else -> "?"
        }

        // The aqicn build shows only the value, while the other two builds put the PM label in
        // front of it.
        if (getString(R.string.package_name_contains_aqicn).contains(APP_ID)) {
            markerDescriptionText.text = getString(R.string.label_aqi, markerSnippet)
        } else if (getString(R.string.package_name_contains_jalvalix).contains(APP_ID)) {
            markerDescriptionText.text = getString(R.string.label_pm, title, markerSnippet)
        } else if (getString(R.string.package_name_contains_opensensemap).contains(APP_ID)) {
            markerDescriptionText.text = getString(R.string.label_pm, title, markerSnippet)
        }
        // White text on the stroke color is used for both detail lines.
        markerDescriptionText.setTextColor(markerDescriptionText.resources.getColor(R.color.white))
        markerDescriptionText.setBackgroundColor(strokeColor)
        markerInformationText2.setBackgroundColor(strokeColor)
        markerInformationText2.setTextColor(markerInformationText2.resources.getColor(R.color.white))

        // In the aqicn build the thresholds are inclusive upper limits: a value of 100 is moderate
        // and 100.5 falls in the next band.
        if (getString(R.string.package_name_contains_aqicn).contains(APP_ID)) {
            val description: String = when {
                markerFloat == null -> ""
                markerFloat <= 50F -> getString(R.string.health_good_aqicn)
                markerFloat <= 100F -> getString(R.string.health_moderate_aqicn)
                markerFloat <= 150F -> getString(R.string.health_unhealthy_for_sensitive_groups_aqicn)
                markerFloat <= 200F -> getString(R.string.health_unhealthy_aqicn)
                markerFloat <= 300F -> getString(R.string.health_very_unhealthy_aqicn)
                else -> getString(R.string.health_hazardous_aqicn)
            }
            markerInformationText2.text = description
        } else if (getString(R.string.package_name_contains_jalvalix).contains(APP_ID)) {
            // In the jalvalix build only units "P1" and "P2" set a health text; for other units
            // the view keeps the text it had before.
            if (marker?.sensorUnit == "P1") {
                val description: String = when {
                    markerFloat == null -> ""
                    markerFloat <= 20F -> getString(R.string.health_good_jalvalix)
                    markerFloat <= 40F -> getString(R.string.health_moderate_jalvalix)
                    markerFloat <= 50F -> getString(R.string.health_unhealthy_for_sensitive_groups_jalvalix)
                    markerFloat <= 100F -> getString(R.string.health_unhealthy_jalvalix)
                    markerFloat <= 150F -> getString(R.string.health_very_unhealthy_jalvalix)
                    else -> getString(R.string.health_hazardous_jalvalix)
                }
                markerInformationText2.text = description
                } else if (marker?.sensorUnit == "P2") {
                val description: String = when {
                    markerFloat == null -> ""
                    markerFloat <= 10F -> getString(R.string.health_good_jalvalix)
                    markerFloat <= 20F -> getString(R.string.health_moderate_jalvalix)
                    markerFloat <= 25F -> getString(R.string.health_unhealthy_for_sensitive_groups_jalvalix)
                    markerFloat <= 50F -> getString(R.string.health_unhealthy_jalvalix)
                    markerFloat <= 75F -> getString(R.string.health_very_unhealthy_jalvalix)
                    else -> getString(R.string.health_hazardous_jalvalix)
                }
                markerInformationText2.text = description
            }
        } else if (getString(R.string.package_name_contains_opensensemap).contains(APP_ID)) {
            // Uses the jalvalix health strings with the same PM10 limits; the PM1 spellings share
            // the PM2.5 limits.
            when (marker?.sensorUnit) {
                "PM10", "PM 10" -> {
                    val description: String = when {
                        markerFloat == null -> ""
                        markerFloat <= 20F -> getString(R.string.health_good_jalvalix)
                        markerFloat <= 40F -> getString(R.string.health_moderate_jalvalix)
                        markerFloat <= 50F -> getString(R.string.health_unhealthy_for_sensitive_groups_jalvalix)
                        markerFloat <= 100F -> getString(R.string.health_unhealthy_jalvalix)
                        markerFloat <= 150F -> getString(R.string.health_very_unhealthy_jalvalix)
                        else -> getString(R.string.health_hazardous_jalvalix)
                    }
                    markerInformationText2.text = description
                }
                "PM 2.5", "PM 1", "PM01", "PM0.1", "PM2.5" -> {
                    val description: String = when {
                        markerFloat == null -> ""
                        markerFloat <= 10F -> getString(R.string.health_good_jalvalix)
                        markerFloat <= 20F -> getString(R.string.health_moderate_jalvalix)
                        markerFloat <= 25F -> getString(R.string.health_unhealthy_for_sensitive_groups_jalvalix)
                        markerFloat <= 50F -> getString(R.string.health_unhealthy_jalvalix)
                        markerFloat <= 75F -> getString(R.string.health_very_unhealthy_jalvalix)
                        else -> getString(R.string.health_hazardous_jalvalix)
                    }
                    markerInformationText2.text = description
                }
            }
        }

        // The share button is optional; when present it takes the same stroke and text colors as
        // the sheet.
        if (shareButton != null) {
            shareButton.strokeColor = ColorStateList.valueOf(strokeColor)
            shareButton.setTextColor(textColor)
            shareButton.iconTint = ColorStateList.valueOf(strokeColor)
        }
    }

    /**
     * The map fragment must be the child with id map, or the cast throws. The listener passes the
     * ready map to onReady.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fm: SupportMapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        MapFragmentReadyListener(fm, this)
    }

    /** The glue's name of the fragment's synthetic view cache: a view of f_home by id. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /** The glue's name of [runWhenMapReady]. */
    fun checkReadyThen(f: () -> Unit) = runWhenMapReady(f)

    /** Shows a list of markers on the map, clustered. */
    class SenseBoxesCallback(private val fragment: HomeFragment, private val markerList: List<AirQualityMarker>) : () -> Unit {
        // Clears and re-clusters first, so an empty list also removes the old markers from the
        // map.
        override fun invoke() {
            val clusterManager = fragment.clusterManager
            clusterManager?.clearItems()
            clusterManager?.cluster()
            if (!markerList.isEmpty()) {
                for (marker in markerList) {
                    // Markers without a last measurement are not shown.
                    if (marker.sensorLastMeasurementValue != "" && marker.sensorLastMeasurementValue != "-") {
                        clusterManager?.addItem(marker)
                    }
                }
                // One cluster pass after all additions redraws the map once for the whole list.
                clusterManager?.cluster()
            }
        }
    }

    /**
     * Runs f only after onReady has stored the map; otherwise it shows a short toast and drops f
     * without queuing it.
     */
    fun runWhenMapReady(f: () -> Unit) {
        if (!::map.isInitialized) {
            val activity = activity
            val text = "map not ready"
            val duration = Toast.LENGTH_SHORT

            val toast = Toast.makeText(activity, text, duration)
            toast.show()
            return
        }
        f()
    }

    /**
     * Multiplies dp by the screen density: at density 2.0, 16 dp gives 32 px.
     */
    fun dpToPx(context: Context, dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    companion object {
        private const val initialIndex = 0
    }

}
