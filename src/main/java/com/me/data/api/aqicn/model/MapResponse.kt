/*
 * Gson model of the top-level map reply: a status, an optional message and the DataMapResponse
 * entries.
 */
package com.me.data.api.aqicn.model

import com.google.gson.annotations.SerializedName

data class MapResponse(
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("data") val data: List<DataMapResponse>?,
    @field:SerializedName("message") val message: String?
)
