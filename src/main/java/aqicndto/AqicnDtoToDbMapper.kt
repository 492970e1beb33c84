package aqicndto

import com.me.data.api.aqicn.model.DataMapResponse
import com.me.data.db.aqicn.model.AqicnMapData
import java.util.Date

/** Map-bounds stations to rows stamped with the sync's time; missing fields become 0 or "". */
class AqicnDtoToDbMapper {
    fun map(stations: List<DataMapResponse>, timestamp: Date): List<AqicnMapData> = stations.map {
        AqicnMapData(it.lat ?: 0.0, it.lon ?: 0.0, it.uid ?: 0L, it.aqi ?: "", it.station?.name ?: "",
            it.station?.time ?: "", timestamp)
    }
}
