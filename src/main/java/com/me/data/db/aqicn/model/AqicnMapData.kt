package com.me.data.db.aqicn.model

import java.util.Date

/** A row of aqicn_table: one station's air-quality index, stamped with the sync that stored it. */
data class AqicnMapData(
    val lat: Double,
    val lon: Double,
    val uid: Long,
    val aqi: String,
    val stationName: String,
    val stationTime: String,
    val timestamp: Date
)
