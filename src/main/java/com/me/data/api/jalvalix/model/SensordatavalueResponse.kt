/*
 * Gson model of one sensordatavalues entry, whose value stays a String tagged by value_type.
 */
package com.me.data.api.jalvalix.model

import com.google.gson.annotations.SerializedName

data class SensordatavalueResponse(
    @field:SerializedName("value") val value: String?,
    @field:SerializedName("id") val id: Long?,
    @field:SerializedName("value_type") val valueType: String?
)
