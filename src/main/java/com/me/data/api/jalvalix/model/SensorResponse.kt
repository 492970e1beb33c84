package com.me.data.api.jalvalix.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * pin is a String, not a number; every property may be null.
 */
data class SensorResponse(
    @field:b_2("sensor_type") val sensorType: SensorTypeResponse?,
    @field:b_2("id") val id: Long?,
    @field:b_2("pin") val pin: String?
)
