package com.me.data.api.jalvalix.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * value is a nullable String; parse it before any numeric use.
 */
data class SensordatavalueResponse(
    @field:b_2("value") val value: String?,
    @field:b_2("id") val id: Long?,
    @field:b_2("value_type") val valueType: String?
)
