package opensensemap

import app.home.ErrorResultMapper
import app.result.ErrorMapper
import app.result.Result
import dao.OpensensemapDao
import domain.AirQualityData
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Date
import java.util.concurrent.TimeUnit
import opensensemapdomain.OpensensemapDbToDomainMapper
import opensensemapdto.OpensensemapDtoToDbMapper
import opensensemapremote.OpensensemapService
import repository.RepositoryApi

/**
 * Reads recent opensensemap sensors from the local database and syncs the boxes of an area from the
 * API. The dependencies are assigned after construction. type 0 is PM10, 1 PM2.5, any other PM1.
 */
class OpensensemapRepository : RepositoryApi {
    lateinit var retrofitOpensensemapService: OpensensemapService
    lateinit var opensensemapDatabaseDao: OpensensemapDao
    lateinit var opensensemapDbToDomain: OpensensemapDbToDomainMapper
    lateinit var opensensemapDtoToDb: OpensensemapDtoToDbMapper
    lateinit var errorHandler: ErrorMapper

    fun getDatabaseDao(): OpensensemapDao = opensensemapDatabaseDao

    /** Sensors of the type inside the box from (lat, lng) to (latNe, lngNe) stored in the last three hours. */
    override fun loadMeasurements(lat: Double, lng: Double, latNe: Double, lngNe: Double, type: Int): Flowable<Result<List<AirQualityData>>> {
        val title = when (type) {
            0 -> "PM10"
            1 -> "PM2.5"
            else -> "PM01"
        }
        return getDatabaseDao().getMeasurements(lat, lng, latNe, lngNe, title, Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3)))
            .distinctUntilChanged()
            .map<Result<List<AirQualityData>>> { Result.Success(opensensemapDbToDomain.map(it)) }
            .onErrorReturn { Result.Failure(errorHandler.map(it)) }
    }

    /** Saves every sensor of the boxes between the two corners. */
    override fun syncMeasurements(lat: Double, lng: Double, latSw: Double, lngSw: Double, type: Int): Single<Result<Boolean>> =
        retrofitOpensensemapService.getBoxes("$lng,$lat,$lngSw,$latSw")
            .map { opensensemapDtoToDb.map(it, Date()) }
            .doOnSuccess { getDatabaseDao().insertAll(it) }
            .map<Result<Boolean>> { Result.Success(true) }
            .onErrorReturn(ErrorResultMapper(this) as Function<Throwable, Result<Boolean>>)
}
