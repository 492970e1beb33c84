/*
 * Renders air-quality markers for a map-clustering library. A single item gets a tinted bitmap
 * built from three drawables, and a cluster gets a round text icon coloured by the median of its
 * items' last measurements. Each of the four overridden hooks routes to createMarkerIcon or
 * createClusterIcon. createClusterIcon recolours the drawables and the text view built once in
 * init, which every cluster shares. Its colour changes must therefore come before makeIcon renders
 * them, and two cluster icons must not be built at the same time.
 */
package app.home

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.google.maps.android.ui.SquareTextView
import com.me.breather.model.AirQualityMarker
import timber.log.Timber
import markers.MarkerStyle
import me.breather.jalvalix.R

class ClusterMarkerRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<AirQualityMarker>,
    @JvmField val resources: Resources
) : DefaultClusterRenderer<AirQualityMarker>(context, map, clusterManager) {
    /**
     * Screen density, used to turn the 12 dp padding and the 3 dp stroke into pixels.
     */
    @JvmField
    var density = 0f
    @JvmField
    var iconGenerator: IconGenerator = IconGenerator(context)
    /**
     * dotFirst is the bottom layer and stays white. dotSecond takes each cluster's fill colour,
     * and background is a transparent oval whose stroke is reset for each cluster.
     */
    @JvmField
    var dotFirst: ShapeDrawable? = null
    @JvmField
    var dotSecond: ShapeDrawable? = null
    @JvmField
    var textView: SquareTextView? = null
    @JvmField
    var background: GradientDrawable? = null

    init {
        density = context.resources.displayMetrics.density
        val generator = IconGenerator(context).also {
            iconGenerator = it
        }
        SquareTextView(context).also {
            textView = it
        }
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .also { textView!!.layoutParams = it }
        // The padding is truncated to whole pixels; at density 2.0 it is 24 px on every side.
        val i = (12 * density).toInt()
        textView!!.setPadding(i, i, i, i)
        textView!!.id = R.id.amu_text
        generator.setContentView(textView)

        background = GradientDrawable()
        background!!.setColor(Color.TRANSPARENT)
        background!!.setShape(GradientDrawable.OVAL)
        dotFirst = ShapeDrawable(OvalShape())
        dotSecond = ShapeDrawable(OvalShape())
        // Layers draw in array order, so the white dot lies under the fill dot and the stroked
        // ring lies on top.
        val bg = LayerDrawable(arrayOf<Drawable>(dotFirst!!, dotSecond!!, background!!))
        dotFirst?.paint?.color = Color.WHITE
        iconGenerator.setBackground(bg)
    }

    /**
     * Both before-render hooks and both update hooks rebuild the icon from the current
     * measurement, so a changed value also recolours an existing marker.
     */
    public override fun onBeforeClusterItemRendered(airQualityMarker: AirQualityMarker, markerOptions: MarkerOptions) {
        markerOptions.icon(createMarkerIcon(airQualityMarker))
    }

    public override fun onBeforeClusterRendered(
        cluster: Cluster<AirQualityMarker>,
        markerOptions: MarkerOptions
    ) {
        markerOptions.icon(createClusterIcon(cluster))
    }

    public override fun onClusterItemUpdated(airQualityMarker: AirQualityMarker, marker: Marker) {
        marker.setIcon(createMarkerIcon(airQualityMarker))
    }

    public override fun onClusterUpdated(cluster: Cluster<AirQualityMarker>, marker: Marker) {
        marker.setIcon(createClusterIcon(cluster))
    }

    /**
     * Only groups of seven or more items are drawn as one cluster.
     */
    public override fun shouldRenderAsCluster(cluster: Cluster<AirQualityMarker>): Boolean {
        return cluster.size > 6
    }

    fun createClusterIcon(cluster: Cluster<AirQualityMarker>): BitmapDescriptor {
        val clusterSize = cluster.size

        val benchStart = System.currentTimeMillis()
        // Items without a value sort first and count as 0. For values 10, 20, 30, 40 the median is
        // (30 + 20) / 2 = 25, and for 5, 9, 12 it is 9.
        val sorted = cluster.items.sortedBy { it.sensorLastMeasurementNumValue }
        // median of the last measurements
        sorted.run {
            if (size % 2 == 0) {
                ((get(size / 2).sensorLastMeasurementNumValue ?: 0f) +
                    (get(size / 2 - 1).sensorLastMeasurementNumValue ?: 0f)) / 2
            } else {
                get(size / 2).sensorLastMeasurementNumValue ?: 0f
            }
        }.also {
            // Logs the item count and the sort-and-median time in seconds, computed as
            // milliseconds divided by 1000.
            Timber.d("countClusterPollution }}}}}}} finish +${sorted.size}+ ^^^ ${(System.currentTimeMillis() - benchStart) / 1000f} sec")
            (density * 3).toInt().let { strokeWidth: Int ->
                val unit = cluster.items.first()?.sensorUnit ?: ""
                // The stroke is 3 dp truncated to whole pixels, for example 7 px at density 2.625.
                // The unit comes from the first item only and is empty when that item has none.
                background!!.setStroke(
                    strokeWidth,
                    MarkerStyle.outlineColor(it, unit)
                )
                dotSecond?.paint?.color = MarkerStyle.fillColor(it, unit)
                textView?.setTextColor(MarkerStyle.textColor(it, unit))
            }
        }

        // A cluster of 8 items is labelled "7+".
        val icon = iconGenerator.makeIcon("${clusterSize - 1}+")
        return MarkerStyle.toDescriptor(icon)
    }

    /**
     * Stacks three tinted drawable resources onto a bitmap the size of the background drawable.
     */
    fun createMarkerIcon(item: AirQualityMarker): BitmapDescriptor {
        val value = item.sensorLastMeasurementNumValue
        val unit = item.sensorUnit ?: ""
        // further reads of the unit whose results are not used
        item.sensorUnit
        item.sensorUnit
        item.sensorUnit
        val color = MarkerStyle.fillColor(value, unit)
        val outlineColor = MarkerStyle.outlineColor(value, unit)

        val resources = resources

        val drawable: Drawable? =
            resources.getDrawable(R.drawable.ic_eco, null)
        val drawableOutline: Drawable? =
            resources.getDrawable(R.drawable.ic_eco_outline, null)
        val drawableBackground: Drawable? =
            resources.getDrawable(R.drawable.ic_eco_background, null)

        // If any resource fails to load, the error is logged and MarkerStyle's default icon is
        // returned without creating a bitmap.
        if (drawableOutline == null) {
            Timber.e("Outline resource not found")
            return MarkerStyle.defaultDescriptor()
        }
        if (drawable == null) {
            Timber.e("Resource not found")
            return MarkerStyle.defaultDescriptor()
        }
        if (drawableBackground == null) {
            Timber.e("Background resource not found")
            return MarkerStyle.defaultDescriptor()
        }

        // The background's intrinsic size sets the bitmap size, and all three drawables are
        // stretched over it, so they line up whatever their own sizes are.
        val intrinsicWidth = drawableBackground.intrinsicWidth
        val intrinsicHeight = drawableBackground.intrinsicHeight
        val bitmap =
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawableOutline.setBounds(0, 0, canvas.width, canvas.height)
        drawableBackground.setBounds(0, 0, canvas.width, canvas.height)

        drawable.setTint(color)
        drawableOutline.setTint(outlineColor)
        drawableBackground.setTint(Color.WHITE)

        // The white background is drawn first, then the outline, and the value-coloured fill goes
        // on top.
        drawableBackground.draw(canvas)
        drawableOutline.draw(canvas)
        drawable.draw(canvas)

        return MarkerStyle.toDescriptor(bitmap)

    }
}
