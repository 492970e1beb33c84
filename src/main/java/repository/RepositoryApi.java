package repository;

import java.util.List;

import app.result.Result;
import domain.AirQualityData;
import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * A data source: loadMeasurements streams the stored readings inside a box, syncMeasurements
 * fetches the box from the web API into the database. type picks the pollutant.
 */
public interface RepositoryApi {
    Flowable<Result<List<AirQualityData>>> loadMeasurements(double lat, double lng, double latNe, double lngNe, int type);

    Single<Result<Boolean>> syncMeasurements(double lat, double lng, double latSw, double lngSw, int type);
}
