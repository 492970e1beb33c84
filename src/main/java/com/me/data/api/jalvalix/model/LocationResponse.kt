/*
 * Gson model of the location object nested in JalvalixResponse.
 */
package com.me.data.api.jalvalix.model

import com.google.gson.annotations.SerializedName

/**
 * The snake-case keys exact_location and indoor map to camelCase Ints, while altitude is held as a
 * String and latitude and longitude as Doubles.
 */
data class LocationResponse(
    @field:SerializedName("latitude") val latitude: Double?,
    @field:SerializedName("country") val country: String?,
    @field:SerializedName("longitude") val longitude: Double?,
    @field:SerializedName("exact_location") val exactLocation: Int?,
    @field:SerializedName("altitude") val altitude: String?,
    @field:SerializedName("id") val id: Long?,
    @field:SerializedName("indoor") val indoor: Int?
)
