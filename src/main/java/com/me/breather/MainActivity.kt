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
import di.Component
import app.di.SubcomponentBuilderImpl
import app.di.SubcomponentImpl

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics

import d2.m_2

import java.lang.ref.WeakReference
import java.util.HashSet

import me.breather.jalvalix.R

import n4.h_2
import n4.k_2
import n4.q_2

import q0.f_2
import q0.p_2

import r3.i_2
import r3.j_2
import r3.l_2

class MainActivity : AppCompatActivity() {

    lateinit var component: Component

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        // The component is assigned before super.onCreate; if appComponent() returns null, the !!
        // below throws a NullPointerException.
        val builder = (application as BreatherApplication).appComponent()?.createSubcomponent()
        val subcomponent = if (builder != null) {
            SubcomponentImpl((builder as SubcomponentBuilderImpl).parent, AppModule(null), null)
        } else null
        component = subcomponent!!
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_main)
        val navView: BottomNavigationView = findViewById(R.id.navigation)

        // Look up the NavController attached to the navigation host view.
        val hostView: View = if (Build.VERSION.SDK_INT >= 28) {
            requireViewById<View>(R.id.nav_host_fragment)
        } else {
            // Below API 28 requireViewById is unavailable, so the missing-view check is done by
            // hand with the same message.
            findViewById<View>(R.id.nav_host_fragment)
                ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
        }
        val navController: f_2 = p_2.a(hostView)
            ?: throw IllegalStateException("Activity $this does not have a NavController set on 2131362122")
        // Set of top-level destination ids; the result is not used further.
        HashSet<Int>().addAll(
            setOf(
                R.id.navigation_home, R.id.navigation_dashboard
            )
        )
        val mbBtn: MaterialButton = findViewById(R.id.mbShareApp)
        mbBtn.strokeColor = ColorStateList.valueOf(mbBtn.resources.getColor(R.color.primaryTextColor))
        mbBtn.setTextColor(mbBtn.resources.getColor(R.color.primaryTextColor))
        mbBtn.iconTint = ColorStateList.valueOf(mbBtn.resources.getColor(R.color.primaryTextColor))
        mbBtn.setOnClickListener(ShareClickListener(this))
        // Keep the bottom navigation in sync with the current destination.
        navView.setOnNavigationItemSelectedListener(s0.a_2(navController))
        // The listener holds navView weakly, so it does not keep the view alive.
        val destinationListener = s0.b_2(WeakReference(navView), navController)
        // When j is non-empty, its last entry is handed to the listener once before it is
        // registered, so the bottom navigation starts in sync.
        if (!navController.j.isEmpty()) {
            val entry: q0.e_2 = navController.j.peekLast()
            destinationListener.a(navController, entry.h, entry.i)
        }
        navController.n.add(destinationListener)
        firebaseEventLogging()
        displayRateAppDialog()
    }

    private fun firebaseEventLogging() {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        // This event, with fixed values, is logged on every onCreate, including recreation.
        val params = m_2(5)
        (params.h as Bundle).putString(FirebaseAnalytics.Param.ITEM_ID, "id2")
        (params.h as Bundle).putString(FirebaseAnalytics.Param.ITEM_NAME, "name2")
        (params.h as Bundle).putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image2")
        val bundle = params.h as Bundle
        mFirebaseAnalytics.a.b(null, FirebaseAnalytics.Event.SELECT_ITEM, bundle, false, true, null)
    }

    private fun displayRateAppDialog() {
        val sharedPref: SharedPreferences =
            applicationContext.getSharedPreferences("app_me.breather.jalvalix", Context.MODE_PRIVATE)
        val sharedPrefEdit: SharedPreferences.Editor = sharedPref.edit()
        // With the don't-show flag set, the counter and timestamp are left unchanged.
        val bln = sharedPref.getBoolean(getString(R.string.rate_app_key_dont_show_flag), false)
        if (!bln) {
            var msLong = sharedPref.getLong(getString(R.string.rate_app_key_start_counter), 0)
            sharedPrefEdit.putLong(getString(R.string.rate_app_key_start_counter), msLong.inc())

            // On the first launch with no timestamp stored, now is recorded, so the dialog waits
            // at least one full period from the first start.
            msLong = sharedPref.getLong(getString(R.string.rate_app_key_last_time_shown), ZERO.toLong())
            if (msLong== ZERO.toLong()) {
                val currentTime: Long = System.currentTimeMillis()
                sharedPrefEdit.putLong(getString(R.string.rate_app_key_last_time_shown), currentTime)
            }
            // apply updates the in-memory preferences at once, so the reads below already see the
            // incremented counter.
            sharedPrefEdit.apply()
        }
        // Rate App Dialog code
        val startCounter = sharedPref.getLong(getString(R.string.rate_app_key_start_counter), ZERO.toLong())
        val lastTimeDialogShown = sharedPref.getLong(getString(R.string.rate_app_key_last_time_shown), ZERO.toLong())
        // Throws NumberFormatException if the resource is not a whole number.
        val daysPeriod = getString(R.string.rate_app_config_days_period).toLong()

        val appStartCounterThreshold = getString(R.string.rate_app_config_app_start_counter_threshold).toInt()
        val currentTimeMs = System.currentTimeMillis()

        // daysPeriod is a Long, so the product stays in Long; e.g. 3 days = 3 * 86,400,000 =
        // 259,200,000 ms.
        if ((currentTimeMs > lastTimeDialogShown + daysPeriod * 1000 * 60 * 60 * 24 &&
                    (startCounter >= appStartCounterThreshold ))) {
            // Timestamp and counter are reset before the review flow starts, so the next period
            // counts from now whatever the flow's outcome.
            sharedPrefEdit.putLong(getString(R.string.rate_app_key_last_time_shown), currentTimeMs)
            sharedPrefEdit.putLong(getString(R.string.rate_app_key_start_counter), 0)
            sharedPrefEdit.apply()
            val context = applicationContext.applicationContext ?: applicationContext
            // Request the in-app review flow from the Play Store service.
            val manager = com.google.android.play.core.review.c_2(com.google.android.play.core.review.e_2(context))
            val reviewService = manager.a
            val logger: h_2 = com.google.android.play.core.review.e_2.c
            logger.b("requestInAppReview (%s)", reviewService.b)
            val flow: i_2<Any?>
            // Without a connection the flow comes from a_2(-1) and nothing is sent; the completion
            // listener is still attached.
            if (reviewService.a == null) {
                // 6 is Log.ERROR; 3 below is Log.DEBUG.
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore",
                        h_2.c(logger.a, "Play Store app is either not installed or not the official version", arrayOf<Any>()))
                }
                flow = l_2.d(com.google.android.play.core.review.a_2(-1))
            } else {
                val taskSource = j_2<Any?>()
                val connection: q_2 = reviewService.a
                val request = k_2(reviewService, taskSource, taskSource, 1)
                // Both blocks hold the lock on connection.f.
                synchronized(connection.f) {
                    connection.e.add(taskSource)
                    taskSource.a.c(x0.a_2(connection, taskSource))
                }
                synchronized(connection.f) {
                    // getAndIncrement returns the previous count, so this logs only when it was
                    // already above zero.
                    if (connection.k.getAndIncrement() > 0) {
                        val connectionLogger: h_2 = connection.b
                        if (Log.isLoggable("PlayCore", 3)) {
                            Log.d("PlayCore", h_2.c(connectionLogger.a, "Already connected to the service.", arrayOf<Any>()))
                        }
                    }
                }
                connection.a().post(k_2(connection, taskSource, request, 0))
                flow = taskSource.a
            }
            val resultRef = j9.m_2<Any?>()
            flow.c(ReviewFlowCompleteListener(resultRef, manager, this))
        }
    }

    companion object {
        /**
         * Zero stands for no stored counter and no recorded timestamp.
         */
        const val ZERO = 0
    }

}
