package com.me.data.api.jalvalix.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three properties are nullable, so callers must null-check each one.
 */
data class SensorTypeResponse(
    @field:b_2("manufacturer") val manufacturer: String?,
    @field:b_2("name") val name: String?,
    @field:b_2("id") val id: Long?
)
