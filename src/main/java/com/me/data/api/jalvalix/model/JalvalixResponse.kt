package com.me.data.api.jalvalix.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * timestamp and samplingRate stay Strings; sensordatavalues may be null or empty.
 */
data class JalvalixResponse(
    @field:b_2("sensordatavalues") val sensordatavalues: List<SensordatavalueResponse>?,
    @field:b_2("sensor") val sensor: SensorResponse?,
    @field:b_2("location") val location: LocationResponse?,
    @field:b_2("timestamp") val timestamp: String?,
    @field:b_2("id") val id: Long?,
    @field:b_2("sampling_rate") val samplingRate: String?
)
