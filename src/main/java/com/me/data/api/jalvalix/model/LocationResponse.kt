package com.me.data.api.jalvalix.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * exactLocation and indoor are Int, not Boolean; altitude is a String.
 */
data class LocationResponse(
    @field:b_2("latitude") val latitude: Double?,
    @field:b_2("country") val country: String?,
    @field:b_2("longitude") val longitude: Double?,
    @field:b_2("exact_location") val exactLocation: Int?,
    @field:b_2("altitude") val altitude: String?,
    @field:b_2("id") val id: Long?,
    @field:b_2("indoor") val indoor: Int?
)
