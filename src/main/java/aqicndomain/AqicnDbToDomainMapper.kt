package aqicndomain

import com.me.data.db.aqicn.model.AqicnMapData
import domain.AirQualityData

/** Stored aqicn stations to AirQualityData: the value is the AQI, the description the station's name. */
class AqicnDbToDomainMapper {
    fun map(rows: List<AqicnMapData>): List<AirQualityData> = rows.map {
        AirQualityData(0, it.aqi, it.timestamp, it.stationName, "", "", "", "", it.lat, it.lon, "AQI")
    }
}
