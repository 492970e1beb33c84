package com.me.data.api.aqicn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * time is kept as an unparsed String; both properties may be null.
 */
data class StationResponse(
    @field:b_2("name") val name: String?,
    @field:b_2("time") val time: String?
)
