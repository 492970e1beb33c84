package com.me.data.api.aqicn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * status, data and message may each be null; check data before iterating.
 */
data class MapResponse(
    @field:b_2("status") val status: String?,
    @field:b_2("data") val data: List<DataMapResponse>?,
    @field:b_2("message") val message: String?
)
