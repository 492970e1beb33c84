package opensensemapdto

import com.me.data.api.opensensemap.model.BoxResponse
import com.me.data.db.opensensemap.model.OpensensemapData
import java.util.Date

/**
 * Boxes to rows, one per sensor that has a last measurement, stamped with the sync's time. Missing
 * fields become 0 or ""; group tags are joined with commas.
 */
class OpensensemapDtoToDbMapper {
    fun map(boxes: List<BoxResponse>, timestamp: Date): List<OpensensemapData> = boxes.flatMap { box ->
        val coordinates = box.currentLocation?.coordinates.orEmpty()
        box.sensors.orEmpty().filter { it.id != null && it.lastMeasurement != null }.map { sensor ->
            OpensensemapData(timestamp, box.id ?: "", box.createdAt ?: "", box.updatedAt ?: "", box.name ?: "",
                box.currentLocation?.timestamp ?: "", coordinates.getOrNull(1) ?: 0.0, coordinates.getOrNull(0) ?: 0.0,
                box.currentLocation?.type ?: "", box.exposure ?: "", sensor.id ?: "", sensor.title ?: "",
                sensor.unit ?: "", sensor.sensorType ?: "", sensor.icon ?: "", sensor.lastMeasurement?.value ?: "",
                sensor.lastMeasurement?.createdAt ?: "", box.model ?: "", box.lastMeasurementAt ?: "",
                box.grouptag.orEmpty().joinToString(","), box.description ?: "", box.image ?: "", box.weblink ?: "")
        }
    }
}
