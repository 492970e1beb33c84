/*
 * Serves air-quality measurements in two flows that share only the DAO. loadMeasurements queries
 * the DAO for a box, sensor type and time window, converts rows in MapToDomain, wraps them as
 * Result.Success and turns errors into Result.Failure through MapError. syncMeasurements fetches
 * API responses, reduces them to one record per sensor with MergeSensorData, saves the list with
 * SaveToDatabase and reports Result.Success(true), mapping errors through LoadErrorMapper. Each
 * sync call builds its own timing holders and date format.
 */
package jalvalix.sync;

import kotlin.jvm.internal.Intrinsics;

import com.me.data.api.jalvalix.model.JalvalixResponse;
import com.me.data.api.jalvalix.model.SensorResponse;
import com.me.data.api.jalvalix.model.SensordatavalueResponse;

import i9.l_2;
import i9.p_2;

import j9.g_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import api.LuftdatenApiService;

import app.home.HomeCallbackAdapter;
import app.home.LoadErrorMapper;
import app.home.MappedFunction;
import app.home.ObservableCallbackWrapper;
import app.home.ResponseMapper;

import app.jalvalix.JalvalixDao;

import app.result.ErrorMapper;
import app.result.Result;

import db.JalvalixDbToDomainMapper;

import domain.AirQualityData;

import dto.LuftdatenDtoToDbMapper;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableReduceSeedSingle;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.single.SingleDoOnEvent;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMapIterableObservable;
import io.reactivex.internal.operators.single.SingleMap;

import repository.RepositoryApi;

import sensordata.SensorMapData;

/**
 * Reads recent jalvalix measurements from the local database and syncs new ones from the API. The
 * four dependency fields are assigned after construction, and each use checks them for null first.
 */
public final class JalvalixRepository implements RepositoryApi {
    /**
     * Needed only by syncMeasurements; if it is still null there, that call throws at once instead
     * of returning a failed Single.
     */
    public LuftdatenApiService retrofitJalvalixService;
    public JalvalixDao jalvalixDatabaseDao;

    public JalvalixDbToDomainMapper jalvalixDbToDomain;
    /**
     * Builds a sensor's stored record in MergeSensorData; if unset, the sync fails at the first
     * response with matching values.
     */
    public LuftdatenDtoToDbMapper jalvalixDtoToDb;

    public ErrorMapper errorHandler;

    /**
     * Returns the DAO or throws Kotlin's uninitialized-property exception; the throw null after
     * that call is never reached.
     */
    public final JalvalixDao getDatabaseDao() {
        JalvalixDao jalvalixDao = this.jalvalixDatabaseDao;
        if (jalvalixDao != null) {
            return jalvalixDao;
        }
        Intrinsics.throwUninitializedPropertyAccessException("jalvalixDatabaseDao");
        throw null;
    }

    /**
     * Each list the query emits is mapped and wrapped unless equal to the previous one; an error
     * is replaced by one Failure item and the stream then completes, so later database changes no
     * longer arrive.
     */
    @Override
    public Flowable<Result<List<AirQualityData>>> loadMeasurements(double lat, double lng, double latNe, double lngNe, int type) {
        // Type 0 selects P1 and every other value selects P2, so 1 and 7 both mean P2; with the
        // clock at 12:00 the cutoff passed to the query is 09:00.
        String sensorType = type == 0 ? "P1" : "P2";

        // Only measurements from the last three hours.
        final Flowable<Result<List<AirQualityData>>> task = getDatabaseDao().getMeasurements(lat, lng, latNe, lngNe,
                sensorType, new Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3))).distinctUntilChanged()
                .map(new ResponseMapper(
                        new MapToDomain(),
                        3
                ))
                .map(new MappedFunction(WrapSuccess.INSTANCE, 5))
                .onErrorReturn(new ObservableCallbackWrapper(
                        new MapError(),
                        6
                ));
        return task;
    }


    /**
     * Copies each SensorMapData row into an AirQualityData, turning dataId and sensorId into
     * strings, and reports the input count, then the output count and elapsed seconds; an empty
     * list gives an empty result.
     */
    public final class MapToDomain extends g_2 implements l_2 {
        MapToDomain() {
            super(1);
        }


        @Override
        public Object j(Object obj) {
            List list = (List) obj;
            // An unset jalvalixDbToDomain fails the stream here, and onErrorReturn then hands the
            // error to MapError.
            if (JalvalixRepository.this.jalvalixDbToDomain == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jalvalixDbToDomain");
                throw null;
            }
            long currentTimeMillis = System.currentTimeMillis();
            na.a_2.d("mapJalvalixDbToDomain <<<< start ++ %s", (Object[]) new Integer[]{Integer.valueOf(list.size())});

            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SensorMapData sensorMapData = (SensorMapData) it.next();
                // Arguments match the AirQualityData constructor by position, so its parameter
                // order must stay in step with this list.
                arrayList.add(new AirQualityData(sensorMapData.timestamp, String.valueOf(sensorMapData.dataId), sensorMapData.name, sensorMapData.samplingRate, sensorMapData.sensorDataValue, sensorMapData.sensorDataId, sensorMapData.sensorDataValueType, String.valueOf(sensorMapData.sensorId), sensorMapData.sensorPin, sensorMapData.sensorManufacturer, sensorMapData.sensorName, sensorMapData.sensorTypeId, sensorMapData.latitude, sensorMapData.country, sensorMapData.longitude, sensorMapData.exactLocation, sensorMapData.altitude, sensorMapData.locationId, sensorMapData.indoor));
            }
            na.a_2.d(new StringBuilder("mapJalvalixDbToDomain <<<< finish ++ ").append(arrayList.size()).append("  ^^^ ").append((System.currentTimeMillis() - currentTimeMillis) / 1000.0f).append(" sec").toString());
            return arrayList;
        }
    }


    /**
     * Supplies the item onErrorReturn emits in place of a load error; if errorHandler is unset,
     * the thrown exception becomes the stream's error instead.
     */
    public final class MapError extends g_2 implements l_2 {
        MapError() {
            super(1);
        }

        @Override // i9.l_2
        public Object j(Object obj) {
            Throwable th = (Throwable) obj;
            ErrorMapper errorMapper = JalvalixRepository.this.errorHandler;
            if (errorMapper != null) {
                return new Result.Failure(errorMapper.map(th));
            }
            Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
            throw null;
        }
    }


    // Keeps, per sensor, the newest response that carries values of the requested type.
    public final class MergeSensorData extends g_2 implements p_2 {
        /**
         * 0 keeps P1 values and 1 keeps P2 values; any other number keeps none, so every response
         * is skipped and an empty list is saved, unlike loadMeasurements where any non-zero type
         * means P2.
         */
        private final int valueType;
        /**
         * Shared by every reduce step of one sync call; parses response timestamps as UTC.
         */
        private final SimpleDateFormat dateFormat;

        MergeSensorData(int valueType, SimpleDateFormat dateFormat) {
            super(2);
            this.valueType = valueType;
            this.dateFormat = dateFormat;
        }


        /**
         * Called once per API response with the accumulator; it mutates and returns that same map,
         * so one LinkedHashMap runs from seed to result.
         */
        @Override // i9.p_2
        public Object g(Object obj, Object obj2) {
            Map map = (Map) obj;
            JalvalixResponse jalvalixResponse = (JalvalixResponse) obj2;
            Iterable sensordatavalues = jalvalixResponse.getSensordatavalues();
            ArrayList arrayList = null;
            if (sensordatavalues != null) {
                int valueType = this.valueType;
                arrayList = new ArrayList();
                for (Object value : sensordatavalues) {
                    SensordatavalueResponse sensordatavalueResponse = (SensordatavalueResponse) value;
                    if ((valueType == 0 && Intrinsics.areEqual(sensordatavalueResponse.getValueType(), "P1"))
                            || (valueType == 1 && Intrinsics.areEqual(sensordatavalueResponse.getValueType(), "P2"))) {
                        arrayList.add(value);
                    }
                }
            }
            // Responses with no matching value, no sensor or a null sensor id leave the map
            // untouched.
            if (!(arrayList == null || arrayList.isEmpty())) {
                SensorResponse sensor = jalvalixResponse.getSensor();
                if ((sensor != null ? sensor.getId() : null) != null) {
                    SensorMapData sensorMapData = (SensorMapData) map.get(jalvalixResponse.getSensor().getId());
                    // The first response for a sensor is passed with a null date, so the mapper
                    // parses its own timestamp.
                    if (sensorMapData == null) {
                        Long id = jalvalixResponse.getSensor().getId();
                        LuftdatenDtoToDbMapper dtoToDb = JalvalixRepository.this.jalvalixDtoToDb;
                        if (dtoToDb == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("jalvalixDtoToDb");
                            throw null;
                        }
                        map.put(id, dtoToDb.map(jalvalixResponse, arrayList, null));
                    } else {
                        // An existing record is replaced only when the new timestamp is strictly
                        // later: stored 10:00:00 and new 10:05:00 replaces it, new 10:00:00 keeps
                        // the first.
                        Date date = null;
                        try {
                            SimpleDateFormat simpleDateFormat = this.dateFormat;
                            String timestamp = jalvalixResponse.getTimestamp();
                            // A null timestamp becomes an empty string, which parse rejects,
                            // sending it to the epoch fallback in the catch.
                            if (timestamp == null) {
                                timestamp = "";
                            }
                            date = simpleDateFormat.parse(timestamp);
                            if (date == null) {
                                date = new Date(0L);
                            }
                        } catch (Exception e) {
                            // Any parse failure yields the epoch, which loses to every stored
                            // timestamp later than the epoch, so such a response keeps the
                            // existing record.
                            date = new Date(0L);
                        }
                        if (date.compareTo(sensorMapData.timestamp) > 0) {
                            Long id = jalvalixResponse.getSensor().getId();
                            LuftdatenDtoToDbMapper dtoToDb = JalvalixRepository.this.jalvalixDtoToDb;
                            if (dtoToDb == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("jalvalixDtoToDb");
                                throw null;
                            }
                            map.put(id, dtoToDb.map(jalvalixResponse, arrayList, date));
                        }
                    }
                }
            }
            return map;
        }
    }


    /**
     * An empty response list still succeeds: the reduce emits the empty seed map, an empty list is
     * inserted and Result.Success(true) follows.
     */
    @Override
    public Single<Result<Boolean>> syncMeasurements(double lat, double lng, double latSw, double lngSw, int typeMap) {
        na.a_2.d("get data from Api >>>> ++ ");
        // responseTimeRef is written by StartLogger when the response arrives and read by
        // FinishLogger after the list is built; dbTimeRef serves only SaveToDatabase.
        final j9.l_2 responseTimeRef = new j9.l_2();
        final j9.l_2 dbTimeRef = new j9.l_2();
        // A new formatter per call, because SimpleDateFormat keeps mutable parse state and must
        // not be shared by concurrent syncs; UTC reads server times without a local offset.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        LuftdatenApiService jalvalixApiService = this.retrofitJalvalixService;
        if (jalvalixApiService != null) {
            // Joined as lat,lng,latSw,lngSw; for 52.5, 13.4, 52.4, 13.3 the query is
            // "52.5,13.4,52.4,13.3".
            StringBuilder sb = new StringBuilder();
            sb.append(lat);
            sb.append(',');
            sb.append(lng);
            sb.append(',');
            sb.append(latSw);
            sb.append(',');
            sb.append(lngSw);
            final Single responses = jalvalixApiService.getData(sb.toString());

            // SingleDoOnEvent calls StartLogger on success and on error, so the start time is set
            // either way.
            BiConsumerAdapter startLogger = new BiConsumerAdapter(new StartLogger(responseTimeRef), 0);
            Objects.requireNonNull(responses);
            SingleDoOnEvent loggedResponses = new SingleDoOnEvent(responses, startLogger);
            SingleFlatMapIterableObservable responseItems = new SingleFlatMapIterableObservable(loggedResponses,
                    new ResponseMapper(ListPassThrough.INSTANCE, 4));
            // The LinkedHashMap seed keeps sensors in first-seen order, so the saved list follows
            // that order.
            LinkedHashMap sensorMap = new LinkedHashMap();
            ObservableReduceSeedSingle mergedSensors = new ObservableReduceSeedSingle(responseItems, sensorMap,
                    new HomeCallbackAdapter(new MergeSensorData(typeMap, simpleDateFormat)));
            SingleFlatMapIterableObservable sensorValues = new SingleFlatMapIterableObservable(mergedSensors,
                    new ObservableCallbackWrapper(MapValues.INSTANCE, 7));
            ObjectHelper.verifyPositive(16, "capacityHint");
            ObservableToListSingle sensorList = new ObservableToListSingle(sensorValues, 16);
            SingleDoOnEvent loggedSensorList = new SingleDoOnEvent(sensorList,
                    new BiConsumerAdapter(new FinishLogger(responseTimeRef), 1));
            // The insert runs as a success side effect; an exception from it fails the Single and
            // reaches LoadErrorMapper.
            SingleDoOnSuccess savedSensorList = new SingleDoOnSuccess(loggedSensorList,
                    new ResponseMapper(new SaveToDatabase(dbTimeRef, this), 5));
            SingleMap savedList = new SingleMap(savedSensorList,
                    new MappedFunction(ListIdentity.INSTANCE, 6));

            // Every successful list, of any size, becomes Result.Success(true); errors from the
            // API call, reduce or insert become LoadErrorMapper's result.
            return new SingleMap(savedList,
                    new ObservableCallbackWrapper(ToBooleanSuccess.INSTANCE, 8)
            ).onErrorReturn(
                    new LoadErrorMapper(this));
        }
        // Thrown by this call itself when the API service was never set, not delivered through the
        // Single.
        Intrinsics.throwUninitializedPropertyAccessException("retrofitJalvalixService");
        throw null;
    }
}
