package com.me.data.api.aqicn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All properties are nullable; aqi is a String, so parse it before doing math.
 */
data class DataMapResponse(
    @field:b_2("lat") val lat: Double?,
    @field:b_2("lon") val lon: Double?,
    @field:b_2("uid") val uid: Long?,
    @field:b_2("aqi") val aqi: String?,
    @field:b_2("station") val station: StationResponse?
)
