/*
 * Turns one AirQualityMarker into an image that can be shared. A share layout is inflated off
 * screen, filled by HomeFragment.bindMarkerInfo, then measured, laid out and drawn into a bitmap.
 * The bitmap is written to the app cache, exposed through FileProvider as a content URI and sent
 * with an ACTION_SEND chooser, and all of this runs again on each click.
 */
package app.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import com.google.android.material.textview.MaterialTextView
import com.me.breather.model.AirQualityMarker
import com.me.breather.ui.home.HomeFragment
import me.breather.jalvalix.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ShareMarkerClickListener(
		private val fragment: HomeFragment,
		private val marker: AirQualityMarker
) : View.OnClickListener {

	override fun onClick(v: View?) {
		// The root layout is passed only so that layout params resolve. With attachToRoot set to
		// false the view never joins the hierarchy, so it has no size unless it is measured and
		// laid out by hand below.
		val shareLayout = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.share, fragment.binding.rootLayout, false)

		val linearLayout = shareLayout.requireViewById(R.id.ll) as LinearLayout
		val markerImageView = shareLayout.requireViewById<ImageView>(R.id.badge)
		val markerContourView = shareLayout.requireViewById<ImageView>(R.id.badgeContour)
		val rightSpinnerTextView = shareLayout.requireViewById<MaterialTextView>(R.id.title)
		val leftSpinnerTextView = shareLayout.requireViewById<MaterialTextView>(R.id.airQualityType)
		val informationTextView = shareLayout.requireViewById<MaterialTextView>(R.id.snippet)

		fragment.bindMarkerInfo(marker, markerImageView, markerContourView, rightSpinnerTextView, leftSpinnerTextView, informationTextView, null)

		// EXACTLY specs fix the card at 320 by 238 dp, converted to pixels, whatever its content.
		linearLayout.measure(
				View.MeasureSpec.makeMeasureSpec(fragment.dpToPx(fragment.requireContext(), 320f).toInt(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(fragment.dpToPx(fragment.requireContext(), 238f).toInt(), View.MeasureSpec.EXACTLY)
		)
		// layout assigns the width and height. Without it both stay zero, and createBitmap throws
		// for a zero size.
		linearLayout.layout(0, 0, linearLayout.measuredWidth, linearLayout.measuredHeight)

		val bitmap = Bitmap.createBitmap(linearLayout.width, linearLayout.height, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		linearLayout.draw(canvas)

		val context = fragment.requireActivity()
		var fos: FileOutputStream? = null
		var screenshotUri: Uri? = null

		try {
			val cachePath = File(context.cacheDir.toString() + File.separator + "tmp")
			if (!cachePath.exists()) cachePath.mkdir()

			// The same file name is used every time, so each share overwrites the previous image.
			val file = File(cachePath.path, "img.jpg")
			fos = FileOutputStream(file)
			bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
			// The authority must match a FileProvider declared for the app, or getUriForFile
			// throws and screenshotUri stays null.
			screenshotUri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
		} catch (e: Exception) {
			// the chooser is still shown, without an attachment
		} finally {
			try {
				fos?.close()
			} catch (e: IOException) {
				e.printStackTrace()
			}
		}

		val share = Intent(Intent.ACTION_SEND)
		share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		share.putExtra(Intent.EXTRA_STREAM, screenshotUri)
		share.type = "image/png"
		context.startActivity(Intent.createChooser(share, fragment.getString(R.string.send_info)))

	}
}
