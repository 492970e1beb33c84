/*
 * Gson model of the sensor object in JalvalixResponse, nesting its SensorTypeResponse under
 * sensor_type.
 */
package com.me.data.api.jalvalix.model

import com.google.gson.annotations.SerializedName

data class SensorResponse(
    @field:SerializedName("sensor_type") val sensorType: SensorTypeResponse?,
    @field:SerializedName("id") val id: Long?,
    @field:SerializedName("pin") val pin: String?
)
