/*
 * Gson model of the sensor_type object nested in SensorResponse, with all three fields nullable.
 */
package com.me.data.api.jalvalix.model

import com.google.gson.annotations.SerializedName

data class SensorTypeResponse(
    @field:SerializedName("manufacturer") val manufacturer: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("id") val id: Long?
)
