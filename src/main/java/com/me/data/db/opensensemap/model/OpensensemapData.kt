package com.me.data.db.opensensemap.model

import java.util.Date

/**
 * A row of opensensemap_table: one sensor of a box with its last measurement, stamped with the sync
 * that stored it. The box's fields repeat on each of its sensors' rows.
 */
data class OpensensemapData(
    val timestamp: Date,
    val id: String,
    val createdAt: String,
    val updatedAt: String,
    val name: String,
    val currentLocationTimestamp: String,
    val latitude: Double,
    val longitude: Double,
    val currentLocationType: String,
    val exposure: String,
    val sensorId: String,
    val sensorTitle: String,
    val sensorUnit: String,
    val sensorType: String,
    val sensorIcon: String,
    val lastMeasurementValue: String,
    val lastMeasurementCreatedAt: String,
    val model: String,
    val lastMeasurementAt: String,
    val grouptag: String,
    val description: String,
    val image: String,
    val weblink: String
)
