/*
 * Gson-bound models of one opensensemap boxes response. A box holds its current location and a
 * list of sensors, and each sensor holds its last measurement. The @field: target puts each
 * SerializedName on the backing field, which is where Gson reads it, so every JSON key lands in
 * its property. All types are nullable, so readers must check every level before use.
 */
package com.me.data.api.opensensemap.model

import com.google.gson.annotations.SerializedName

/** A senseBox as the boxes endpoint lists it; every property may be missing. */
data class BoxResponse(
    @field:SerializedName("_id") val id: String?,
    @field:SerializedName("createdAt") val createdAt: String?,
    @field:SerializedName("updatedAt") val updatedAt: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("currentLocation") val currentLocation: CurrentLocationResponse?,
    @field:SerializedName("exposure") val exposure: String?,
    @field:SerializedName("sensors") val sensors: List<SensorResponse>?,
    @field:SerializedName("model") val model: String?,
    @field:SerializedName("lastMeasurementAt") val lastMeasurementAt: String?,
    @field:SerializedName("grouptag") val grouptag: List<String>?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("image") val image: String?,
    @field:SerializedName("weblink") val weblink: String?
)

/** coordinates are longitude, latitude and optionally altitude, in that order. */
data class CurrentLocationResponse(
    @field:SerializedName("timestamp") val timestamp: String?,
    @field:SerializedName("coordinates") val coordinates: List<Double>?,
    @field:SerializedName("type") val type: String?
)

/**
 * One sensor of a box. Its title and unit are plain text, and the reading itself sits in
 * lastMeasurement.
 */
data class SensorResponse(
    @field:SerializedName("_id") val id: String?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("unit") val unit: String?,
    @field:SerializedName("sensorType") val sensorType: String?,
    @field:SerializedName("icon") val icon: String?,
    @field:SerializedName("lastMeasurement") val lastMeasurement: LastMeasurementResponse?
)

/**
 * The newest reading of a sensor. The value arrives as text rather than a number, and createdAt
 * stays the unparsed time string.
 */
data class LastMeasurementResponse(
    @field:SerializedName("value") val value: String?,
    @field:SerializedName("createdAt") val createdAt: String?
)
