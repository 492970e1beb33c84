/*
 * Holds one sensor's position, marker texts and latest reading, and gives position, title and
 * snippet to the map clustering library through ClusterItem.
 */
package com.me.breather.model

import com.google.android.gms.maps.model.LatLng

import com.google.maps.android.clustering.ClusterItem

/** Map marker for an air quality sensor and its last measurement. */
data class AirQualityMarker(
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val markerTitle: String = "",
        val markerSnippet: String = "",
        val sensorId: String = "",
        val sensorTitle: String?,
        val sensorUnit: String?,
        val sensorSensorType: String = "",
        val sensorIcon: String = "",
        val sensorLastMeasurementValue: String?,
        val sensorLastMeasurementNumValue: Float?,
        val sensorLastMeasurementCreatedAt: String = ""
) : ClusterItem {
    /**
     * A new LatLng is built on each call, so a marker left at the default coordinates sits at
     * latitude and longitude zero.
     */
    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    override fun getTitle(): String {
        return markerTitle
    }

    override fun getSnippet(): String {
        return markerSnippet
    }
}
