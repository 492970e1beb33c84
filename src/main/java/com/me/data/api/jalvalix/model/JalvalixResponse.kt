/*
 * Gson model of one reading record, grouping the sensor values with sensor details and location
 * under an id and timestamp.
 */
package com.me.data.api.jalvalix.model

import com.google.gson.annotations.SerializedName

/**
 * The snake-case sampling_rate key maps to samplingRate, and timestamp stays a raw string.
 */
data class JalvalixResponse(
    @field:SerializedName("sensordatavalues") val sensordatavalues: List<SensordatavalueResponse>?,
    @field:SerializedName("sensor") val sensor: SensorResponse?,
    @field:SerializedName("location") val location: LocationResponse?,
    @field:SerializedName("timestamp") val timestamp: String?,
    @field:SerializedName("id") val id: Long?,
    @field:SerializedName("sampling_rate") val samplingRate: String?
)
