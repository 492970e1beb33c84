/*
 * Gson model of one entry in a map response's data list, with coordinates and a nested
 * StationResponse.
 */
package com.me.data.api.aqicn.model

import com.google.gson.annotations.SerializedName

data class DataMapResponse(
    @field:SerializedName("lat") val lat: Double?,
    @field:SerializedName("lon") val lon: Double?,
    @field:SerializedName("uid") val uid: Long?,
    @field:SerializedName("aqi") val aqi: String?,
    @field:SerializedName("station") val station: StationResponse?
)
