package usecase

import app.result.Result
import com.me.breather.model.AirQualityMarker
import errors.ErrorMessageMapper
import io.reactivex.Single
import service.ApiService
import source.ApiSource

/**
 * Fetches a box from the web API of the source selected now into its database, then emits the
 * box's markers from the database. A Failure of either step ends with its message.
 */
class RefreshDataUseCase(
    apiService: ApiService, apiSource: ApiSource, domainToUi: (Any?) -> Any?, errorMessageMapper: ErrorMessageMapper
) : BoxUseCase(apiService, apiSource, domainToUi, errorMessageMapper) {
    class Params(latSw: Double, lngSw: Double, latNe: Double, lngNe: Double, pollutionType: Int, extra: Any?) :
        BoxParams(latSw, lngSw, latNe, lngNe, pollutionType, extra)

    class Execution(val stream: Single<List<AirQualityMarker>>)

    fun execute(params: Params): Execution = Execution(
        apiSource.observeApi().firstOrError().flatMap { source ->
            val repository = apiService.getRepository(source)
            repository.syncMeasurements(params.latSw, params.lngSw, params.latNe, params.lngNe, params.pollutionType)
                .flatMap { synced ->
                    if (synced is Result.Failure<*>) throw DataException(errorMessageMapper.map(synced.error))
                    repository.loadMeasurements(params.latSw, params.lngSw, params.latNe, params.lngNe, params.pollutionType)
                        .firstOrError()
                }
        }.map { toMarkers(it) }
    )
}
