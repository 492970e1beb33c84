/*
 * onCreate builds the component graph, injects this object, wires the preference listener and
 * launches delayed setup on a background scope. The order matters because both the listener and
 * the worker factory read providers from the component. WorkManager asks this object for its
 * configuration when it first initialises.
 */
package com.me.breather

import android.app.Application
import android.content.Context

import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import app.breather.DelayedInitCoroutine
import app.di.AppComponent
import app.di.AppComponentImpl
import app.settings.PreferenceApiSource

import com.me.data.preferences.SharedPreferencesChangeListener
import com.me.data.work.DataClearingWorker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import network.NetworkModule

import service.ApiService

import timber.log.Timber

/**
 * Builds the app's graph, plants the log tree and schedules the hourly data clearing. WorkManager
 * initialises on demand from this application's configuration, whose worker factory builds the
 * clearing worker with the repositories of the graph.
 */
class BreatherApplication : Application(), Configuration.Provider {

    var appComponent: AppComponent? = null

    lateinit var apiService: ApiService

    /** Pushes data-source changes to the PreferenceApiSource; MainActivity's lifecycle registers it. */
    lateinit var preferencesChangeListener: SharedPreferencesChangeListener

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and the work runs on the
     * Default dispatcher, off the main thread.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private lateinit var component: AppComponentImpl

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // The component must exist before inject and before the worker factory reads it, because
        // reading the lateinit field earlier throws.
        component = AppComponentImpl(NetworkModule(), this, applicationContext, null)
        appComponent = component
        component.inject(this)
        preferencesChangeListener = SharedPreferencesChangeListener(
            component.provideSharedPreferencesProvider.get(),
            component.apiSourceProvider.get() as PreferenceApiSource
        )
        delayedInit()
    }

    @Suppress("UNCHECKED_CAST")
    private fun delayedInit() {
        // DelayedInitCoroutine is cast to the suspend block type that launch expects, and onCreate
        // returns without waiting for it.
        applicationScope.launch(block = DelayedInitCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
            // Only DataClearingWorker is built here, with the aqicn, jalvalix and opensensemap
            // repositories from the graph. For any other class name, returning null lets
            // WorkManager fall back to creating the worker by reflection.
            override fun createWorker(
                appContext: Context, workerClassName: String, workerParameters: WorkerParameters
            ): ListenableWorker? =
                if (workerClassName == DataClearingWorker::class.java.name) DataClearingWorker(
                    appContext, workerParameters, component.aqicnRepositoryProvider.get(),
                    component.jalvalixRepositoryProvider.get(), component.opensensemapRepositoryProvider.get()
                ) else null
        }).build()

    companion object {
        const val INIT_FLAG = 0
    }
}
