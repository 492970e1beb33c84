package usecase

import app.result.Result
import com.me.breather.model.AirQualityMarker
import errors.ErrorMessageMapper
import service.ApiService
import source.ApiSource

/** A box of the map (south-west and north-east corners) and the pollution type asked for. */
open class BoxParams(
    val latSw: Double, val lngSw: Double, val latNe: Double, val lngNe: Double,
    val pollutionType: Int, @Suppress("UNUSED_PARAMETER") extra: Any?
)

/**
 * What the marker use cases share: the repository of the selected source comes from [apiService]
 * by [apiSource]; [domainToUi] is the view model's DomainToUiMapper.
 */
abstract class BoxUseCase(
    protected val apiService: ApiService,
    protected val apiSource: ApiSource,
    private val domainToUi: (Any?) -> Any?,
    protected val errorMessageMapper: ErrorMessageMapper
) {
    /**
     * Success → its markers; Failure → a [DataException] with the user's text. Serialised on the
     * mapper, which the use cases share and whose formatter reuses one text builder.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun toMarkers(result: Any?): List<AirQualityMarker> = when (val mapped = synchronized(domainToUi) { domainToUi(result) }) {
        is Result.Success<*> -> mapped.data as List<AirQualityMarker>
        is Result.Failure<*> -> throw DataException(errorMessageMapper.map(mapped.error))
        else -> emptyList()
    }
}

class DataException(message: String) : RuntimeException(message)
