package opensensemapdomain

import com.me.data.db.opensensemap.model.OpensensemapData
import domain.AirQualityData

/**
 * Stored sensors to AirQualityData: the value is the last measurement, the pollutant the sensor's
 * title, and an indoor box is source 1.
 */
class OpensensemapDbToDomainMapper {
    fun map(rows: List<OpensensemapData>): List<AirQualityData> = rows.map {
        AirQualityData(if (it.exposure == "indoor") 1 else 0, it.lastMeasurementValue, it.timestamp, it.name, "", "",
            it.sensorType, "", it.latitude, it.longitude, it.sensorTitle)
    }
}
