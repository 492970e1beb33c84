package markers

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * The colour scale of markers and details: a reading is graded into six tiers by its pollutant's
 * thresholds (upper bounds inclusive, as HomeFragment.bindMarkerInfo grades the health texts).
 * The colours are the legend's (res/values: aqicn tiers for AQI, jalvalix tiers for PM).
 */
object MarkerStyle {
    private const val NO_VALUE = 0xFF9E9E9E.toInt()
    private const val DARK_TEXT = 0xFF000000.toInt()
    private const val LIGHT_TEXT = 0xFFFFFFFF.toInt()

    private val PM10 = floatArrayOf(20f, 40f, 50f, 100f, 150f)
    private val PM25 = floatArrayOf(10f, 20f, 25f, 50f, 75f)
    private val AQI = floatArrayOf(50f, 100f, 150f, 200f, 300f)

    // values/app.xml: goodAqicn … hazardousAqicn with their text colours, goodJalvalix … hazardousJalvalix
    private val AQI_FILL = intArrayOf(0xFF00E400.toInt(), 0xFFFFFF00.toInt(), 0xFFFF7E00.toInt(), 0xFFFF0000.toInt(), 0xFF8F3F97.toInt(), 0xFF7E0023.toInt())
    private val AQI_TEXT = intArrayOf(DARK_TEXT, DARK_TEXT, DARK_TEXT, LIGHT_TEXT, LIGHT_TEXT, LIGHT_TEXT)
    private val PM_FILL = intArrayOf(0xFF50F0E6.toInt(), 0xFF50CCAA.toInt(), 0xFFF0E641.toInt(), 0xFFFF5050.toInt(), 0xFF960032.toInt(), 0xFF7D2181.toInt())
    private val PM_TEXT = intArrayOf(DARK_TEXT, DARK_TEXT, DARK_TEXT, DARK_TEXT, LIGHT_TEXT, LIGHT_TEXT)

    private fun thresholds(unit: String) = when (unit) {
        "P1", "PM10", "PM 10" -> PM10
        "P2", "PM2.5", "PM 2.5", "PM 1", "PM01", "PM0.1" -> PM25
        else -> AQI
    }

    /** 0 (good) to 5 (hazardous); -1 without a reading. */
    @JvmStatic
    fun tier(value: Float?, unit: String): Int {
        if (value == null) return -1
        val t = thresholds(unit)
        return t.indexOfFirst { value <= it }.let { if (it < 0) t.size else it }
    }

    @JvmStatic
    fun fillColor(value: Float?, unit: String): Int {
        val tier = tier(value, unit)
        if (tier < 0) return NO_VALUE
        return (if (thresholds(unit) === AQI) AQI_FILL else PM_FILL)[tier]
    }

    /** The fill darkened to 60 %. */
    @JvmStatic
    fun outlineColor(value: Float?, unit: String): Int {
        val c = fillColor(value, unit)
        val r = (c shr 16 and 0xFF) * 6 / 10
        val g = (c shr 8 and 0xFF) * 6 / 10
        val b = (c and 0xFF) * 6 / 10
        return (0xFF shl 24) or (r shl 16) or (g shl 8) or b
    }

    /** Text readable on the fill: light on the dark tiers, as the legend writes it. */
    @JvmStatic
    fun textColor(value: Float?, unit: String): Int {
        val tier = tier(value, unit)
        if (tier < 0) return DARK_TEXT
        return (if (thresholds(unit) === AQI) AQI_TEXT else PM_TEXT)[tier]
    }

    @JvmStatic
    fun toDescriptor(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

    /** A plain grey square, for a marker whose drawables are missing. */
    @JvmStatic
    fun defaultDescriptor(): BitmapDescriptor =
        toDescriptor(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).apply { eraseColor(NO_VALUE) })
}
