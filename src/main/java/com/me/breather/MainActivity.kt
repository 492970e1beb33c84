/*
 * Sets up the main screen. onCreate applies the theme, builds the Subcomponent kept in
 * mapComponent, inflates the layout and links the bottom navigation to the host view's
 * NavController. It then styles the share button, logs a Firebase event and runs the rate-app
 * check. That check keeps a start counter and a last-shown time in private shared preferences. It
 * asks the Play review API for a review flow only once both the day period and the start threshold
 * are passed.
 */
package com.me.breather

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import breather.ReviewFlowCompleteListener
import app.breather.ShareClickListener
import di.AppModule
import app.di.Subcomponent
import app.di.SubcomponentBuilderImpl
import app.di.SubcomponentImpl

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics

import util.BundleBuilder

import java.lang.ref.WeakReference
import java.util.HashSet
import kotlin.jvm.internal.Ref

import me.breather.jalvalix.R

import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI

import com.google.android.play.core.review.ReviewManagerFactory

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before super.onCreate, so it is already set while the superclass
     * restores state; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mapComponent: Subcomponent

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        // The component is assigned before super.onCreate; if appComponent is null, the !!
        // below throws a NullPointerException.
        val builder = (application as BreatherApplication).appComponent?.subcomponent()
        val subcomponent = if (builder != null) {
            // Casting the builder to SubcomponentBuilderImpl throws ClassCastException for any
            // other builder type.
            SubcomponentImpl((builder as SubcomponentBuilderImpl).appComponent, AppModule(null), null)
        } else null
        mapComponent = subcomponent!!
        super.onCreate(savedInstanceState)
        lifecycle.addObserver((application as BreatherApplication).preferencesChangeListener)
        setContentView(R.layout.a_main)
        val navView: BottomNavigationView = findViewById<BottomNavigationView>(R.id.navigation)!!

        // Look up the NavController attached to the navigation host view.
        val hostView: View = if (Build.VERSION.SDK_INT >= 28) {
            // Both branches fail the same way when the id is absent: requireViewById throws on API
            // 28 and later, and the older path throws explicitly.
            requireViewById<View>(R.id.nav_host_fragment)
        } else {
            findViewById<View>(R.id.nav_host_fragment)
                ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
        }
        val navController: NavController = Navigation.findNavController(hostView)
            ?: throw IllegalStateException("Activity $this does not have a NavController set on 2131362122")
        // Set of top-level destination ids; the result is not used further.
        HashSet<Int>().addAll(
            setOf(
                R.id.navigation_home, R.id.navigation_dashboard
            )
        )
        val mbBtn: MaterialButton = findViewById<MaterialButton>(R.id.mbShareApp)!!
        mbBtn.strokeColor = ColorStateList.valueOf(mbBtn.resources.getColor(R.color.primaryTextColor))
        mbBtn.setTextColor(mbBtn.resources.getColor(R.color.primaryTextColor))
        mbBtn.iconTint = ColorStateList.valueOf(mbBtn.resources.getColor(R.color.primaryTextColor))
        mbBtn.setOnClickListener(ShareClickListener(this))
        // Keep the bottom navigation in sync with the current destination.
        NavigationUI.setupWithNavController(navView, navController)
        firebaseEventLogging()
        displayRateAppDialog()
    }

    private fun firebaseEventLogging() {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        // Fills a bundle with fixed id, name and content-type strings; the event is logged on
        // every onCreate, including each recreation of the activity.
        val params = BundleBuilder(5)
        (params.bundle as Bundle).putString(FirebaseAnalytics.Param.ITEM_ID, "id2")
        (params.bundle as Bundle).putString(FirebaseAnalytics.Param.ITEM_NAME, "name2")
        (params.bundle as Bundle).putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image2")
        val bundle = params.bundle as Bundle
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
    }

    private fun displayRateAppDialog() {
        val sharedPref: SharedPreferences =
            applicationContext.getSharedPreferences("app_me.breather.jalvalix", Context.MODE_PRIVATE)
        val sharedPrefEdit: SharedPreferences.Editor = sharedPref.edit()
        val bln = sharedPref.getBoolean(getString(R.string.rate_app_key_dont_show_flag), false)
        // The counter is incremented, and the last-shown time seeded, only while the don't-show
        // flag is unset; when it is set, the check below still runs on the stored values.
        if (!bln) {
            var msLong = sharedPref.getLong(getString(R.string.rate_app_key_start_counter), 0)
            sharedPrefEdit.putLong(getString(R.string.rate_app_key_start_counter), msLong.inc())

            msLong = sharedPref.getLong(getString(R.string.rate_app_key_last_time_shown), ZERO.toLong())
            // Seeding the time on the first start means the dialog cannot appear until a full day
            // period has passed since that start.
            if (msLong== ZERO.toLong()) {
                val currentTime: Long = System.currentTimeMillis()
                sharedPrefEdit.putLong(getString(R.string.rate_app_key_last_time_shown), currentTime)
            }
            // apply updates the in-memory preferences at once, so the reads below see the new
            // counter even though the disk write is asynchronous.
            sharedPrefEdit.apply()
        }
        // Rate App Dialog code
        val startCounter = sharedPref.getLong(getString(R.string.rate_app_key_start_counter), ZERO.toLong())
        val lastTimeDialogShown = sharedPref.getLong(getString(R.string.rate_app_key_last_time_shown), ZERO.toLong())
        // Both config strings must parse as numbers, or toLong and toInt throw
        // NumberFormatException.
        val daysPeriod = getString(R.string.rate_app_config_days_period).toLong()

        val appStartCounterThreshold = getString(R.string.rate_app_config_app_start_counter_threshold).toInt()
        val currentTimeMs = System.currentTimeMillis()

        // daysPeriod is a Long, so the product stays in Long arithmetic. For example, a period of
        // 3 gives 259,200,000 ms, and with a threshold of 5 the flow starts on the first launch
        // after that once the counter is at least 5.
        if ((currentTimeMs > lastTimeDialogShown + daysPeriod * 1000 * 60 * 60 * 24 &&
                    (startCounter >= appStartCounterThreshold ))) {
            // Both values are reset before the flow is requested, so the next attempt needs
            // another full period and threshold, whether or not a review appears.
            sharedPrefEdit.putLong(getString(R.string.rate_app_key_last_time_shown), currentTimeMs)
            sharedPrefEdit.putLong(getString(R.string.rate_app_key_start_counter), 0)
            sharedPrefEdit.apply()
            val context = applicationContext.applicationContext ?: applicationContext
            // Request the in-app review flow from the Play Store service.
            val manager = ReviewManagerFactory.create(context)
            // Without the Play Store the flow fails and its listener shows nothing.
            val flow = manager.requestReviewFlow()
            // An empty holder goes to the completion listener along with the manager and this
            // activity.
            val resultRef = Ref.ObjectRef<Any?>()
            flow.addOnCompleteListener(ReviewFlowCompleteListener(resultRef, manager, this))
        }
    }

    companion object {
        const val ZERO = 0
    }

}
