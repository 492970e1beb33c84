package app.aqicn.repository

import app.home.HomeCallbackAdapter
import app.home.ResponseMapper
import app.result.ErrorMapper
import app.result.Result
import aqicndao.AqicnDao
import aqicndomain.AqicnDbToDomainMapper
import aqicndto.AqicnDtoToDbMapper
import aqicnremote.RetrofitAqicnService
import com.me.data.api.aqicn.model.AqicnException
import com.me.data.api.aqicn.model.MapResponse
import domain.AirQualityData
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Date
import java.util.concurrent.TimeUnit
import repository.RepositoryApi

/**
 * Reads recent aqicn stations from the local database and syncs the map bounds from the API. The
 * dependencies are assigned after construction. There is one pollutant (the AQI), so type is not used.
 */
class AqicnRepository : RepositoryApi {
    lateinit var retrofitAqicnService: RetrofitAqicnService
    lateinit var aqicnDatabaseDao: AqicnDao
    lateinit var aqicnDbToDomain: AqicnDbToDomainMapper
    lateinit var aqicnDtoToDb: AqicnDtoToDbMapper
    lateinit var errorHandler: ErrorMapper

    /** Stations inside the box from (lat, lng) to (latNe, lngNe) stored in the last three hours. */
    override fun loadMeasurements(lat: Double, lng: Double, latNe: Double, lngNe: Double, type: Int): Flowable<Result<List<AirQualityData>>> =
        aqicnDatabaseDao.getMeasurements(lat, lng, latNe, lngNe, Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3)))
            .distinctUntilChanged()
            .map<Result<List<AirQualityData>>> { Result.Success(aqicnDbToDomain.map(it)) }
            .onErrorReturn { Result.Failure(errorHandler.map(it)) }

    /** Saves the stations of the bounds; a status other than "ok" fails with AqicnException. */
    override fun syncMeasurements(lat: Double, lng: Double, latSw: Double, lngSw: Double, type: Int): Single<Result<Boolean>> =
        retrofitAqicnService.getMapBounds("$lat,$lng,$latSw,$lngSw")
            .map(ResponseMapper({ response: Any? ->
                response as MapResponse
                if (response.status != "ok") throw AqicnException(response.message ?: response.status ?: "")
                response
            }, 1))
            .map { aqicnDtoToDb.map((it as MapResponse).data.orEmpty(), Date()) }
            .doOnSuccess { aqicnDatabaseDao.insertAll(it) }
            .map<Result<Boolean>> { Result.Success(true) }
            .onErrorReturn(HomeCallbackAdapter(this) as Function<Throwable, Result<Boolean>>)
}
