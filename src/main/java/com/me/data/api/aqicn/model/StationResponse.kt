/*
 * Gson model of the station object nested inside each DataMapResponse.
 */
package com.me.data.api.aqicn.model

import com.google.gson.annotations.SerializedName

data class StationResponse(
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("time") val time: String?
)
