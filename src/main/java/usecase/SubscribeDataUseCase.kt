package usecase

import com.me.breather.model.AirQualityMarker
import errors.ErrorMessageMapper
import io.reactivex.Observable
import service.ApiService
import source.ApiSource

/**
 * The markers of a box from the local database of the selected source, again on each change of
 * the stored rows or of the source. A Failure ends the stream with its message.
 */
class SubscribeDataUseCase(
    apiService: ApiService, apiSource: ApiSource, domainToUi: (Any?) -> Any?, errorMessageMapper: ErrorMessageMapper
) : BoxUseCase(apiService, apiSource, domainToUi, errorMessageMapper) {
    class Params(latSw: Double, lngSw: Double, latNe: Double, lngNe: Double, pollutionType: Int, extra: Any?) :
        BoxParams(latSw, lngSw, latNe, lngNe, pollutionType, extra)

    class Execution(val stream: Observable<List<AirQualityMarker>>)

    fun execute(params: Params): Execution = Execution(
        apiSource.observeApi().switchMap { source ->
            apiService.getRepository(source)
                .loadMeasurements(params.latSw, params.lngSw, params.latNe, params.lngNe, params.pollutionType)
                .toObservable()
        }.map { toMarkers(it) }
    )
}
