/*
 * Wires a JalvalixRepository by hand, setting its service, DAO, mapper and error-handler fields to
 * a Retrofit service on a per-test StubApiServer and an in-memory Room database. The tests then
 * check sync, load and delete through blocking RxJava calls. Each test starts its own server and
 * database, and tearDown stops and closes both. The last test checks DefaultErrorMapper on its
 * own, mapping I/O, API and HTTP failures into AppError kinds.
 */
package jalvalix.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.me.data.api.aqicn.model.AqicnException;
import com.me.data.db.jalvalix.JalvalixDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.result.AppError;
import app.result.DefaultErrorMapper;
import app.result.ErrorMapper;
import app.result.Result;
import db.JalvalixDbToDomainMapper;
import domain.AirQualityData;
import dto.LuftdatenDtoToDbMapper;
import network.NetworkModule;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import retrofit2.Response;
import sensordata.SensorMapData;
import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class JalvalixRepositoryTest {
    private StubApiServer server;
    private JalvalixDatabase database;
    private JalvalixRepository repository;

    @Before
    public void setUp() throws IOException {
        server = StubApiServer.start(0);
        // Set before the module builds its client and service, and cleared in tearDown so no other
        // test class sees this port.
        System.setProperty(NetworkModule.JALVALIX_URL, server.url("jalvalix"));
        NetworkModule module = new NetworkModule();
        // Main-thread queries are allowed because the tests call blockingGet and blockingFirst on
        // the thread Robolectric runs them on.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), JalvalixDatabase.class)
                .allowMainThreadQueries().build();
        // The fields are set directly instead of through injection, so each dependency is the one
        // this test chose.
        repository = new JalvalixRepository();
        repository.retrofitJalvalixService = module.provideJalvalixService(module.provideOkHttpClient());
        repository.jalvalixDatabaseDao = database.getJalvalixDao();
        repository.jalvalixDbToDomain = new JalvalixDbToDomainMapper();
        repository.jalvalixDtoToDb = new LuftdatenDtoToDbMapper();
        repository.errorHandler = new DefaultErrorMapper();
    }

    @After
    public void tearDown() {
        server.stop();
        database.close();
        System.clearProperty(NetworkModule.JALVALIX_URL);
    }

    /**
     * Builds a P1 row at (52.5, 13.4) with the given value and time. sensorId fills two of the
     * constructor's positions.
     */
    private static SensorMapData row(long sensorId, String value, Date timestamp) {
        return new SensorMapData(timestamp, 1, "SDS011", "", value, 1, "P1", sensorId, "1", "Nova Fitness", "SDS011",
                14, 52.5, "DE", 13.4, 0, "34", sensorId, 0);
    }

    @Test
    public void syncKeepsNewestOfTypePerSensorInsideTheBoxAndReplacesOlderRows() {
        // Sensor 1001 gets a reading of 99.0 from one hour ago before the sync, and that value
        // must be absent from the loaded values afterwards.
        repository.getDatabaseDao().insertAll(Collections.singletonList(
                row(1001, "99.0", new Date(System.currentTimeMillis() - 3_600_000L))));

        // A successful sync reports Success(true).
        assertEquals(new Result.Success<>(true), repository.syncMeasurements(52.30, 13.00, 52.60, 13.50, 0).blockingGet());

        // The load box is narrower than the synced one, and blockingFirst takes the first list the
        // query emits.
        Result<?> loaded = repository.loadMeasurements(52.45, 13.30, 52.60, 13.50, 0).blockingFirst();
        List<String> values = new ArrayList<>();
        for (Object item : (List<?>) ((Result.Success<?>) loaded).data) {
            AirQualityData data = (AirQualityData) item;
            assertEquals("P1", data.pollutantType);
            values.add(data.id);
        }
        Collections.sort(values);
        // Potsdam is synced but lies west of the loaded box; Kreuzberg's newer reading comes second in the response.
        assertEquals(Arrays.asList("12.4", "27.9", "51.3"), values);
        // The same box with 1 as the last argument gives an empty list.
        assertEquals(new Result.Success<>(Collections.emptyList()),
                repository.loadMeasurements(52.45, 13.30, 52.60, 13.50, 1).blockingFirst());
    }

    @Test
    public void syncWithTheServerStoppedGivesANetworkError() {
        // The server is stopped before the call, so the request can't connect and the error must
        // be classed as a NetworkError.
        server.stop();
        Result<?> result = repository.syncMeasurements(52.45, 13.30, 52.60, 13.50, 0).blockingGet();
        // The result's text is used as the assertion message, so a failure shows what came back.
        assertTrue(String.valueOf(result), ((Result.Failure<?>) result).error instanceof AppError.NetworkError);
    }

    @Test
    public void deleteBeforeRemovesOnlyOlderRows() {
        long now = System.currentTimeMillis();
        // Rows five hours and one hour old. A cutoff four hours back deletes only the first, so
        // deleteBefore returns a count of 1.
        repository.getDatabaseDao().insertAll(Arrays.asList(row(1, "1", new Date(now - 5 * 3_600_000L)),
                row(2, "2", new Date(now - 3_600_000L))));
        assertEquals(1, repository.getDatabaseDao().deleteBefore(new Date(now - 4 * 3_600_000L)));
        // A box from 0 to 90 on both axes with a start of Date(0) covers every remaining P1 row.
        List<SensorMapData> left = repository.getDatabaseDao()
                .getMeasurements(0, 0, 90, 90, "P1", new Date(0)).blockingFirst();
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).sensorId);
    }

    @Test
    public void errorMapperSortsThrowablesIntoAppErrors() {
        ErrorMapper mapper = new DefaultErrorMapper();
        // An IOException keeps its message inside NetworkError, and an AqicnException becomes an
        // ApiError with the same message.
        assertEquals(new AppError.NetworkError("down"), mapper.map(new IOException("down")));
        assertEquals(new AppError.ApiError("Invalid key"), mapper.map(new AqicnException("Invalid key")));
        // By status code, 401 and 403 both give AccessDeniedError, 404 gives NotFoundError, 503
        // gives ServiceUnavailableError, and 500 falls through to UnknownError.
        assertTrue(mapper.map(http(401)) instanceof AppError.AccessDeniedError);
        assertTrue(mapper.map(http(403)) instanceof AppError.AccessDeniedError);
        assertTrue(mapper.map(http(404)) instanceof AppError.NotFoundError);
        assertTrue(mapper.map(http(503)) instanceof AppError.ServiceUnavailableError);
        assertTrue(mapper.map(http(500)) instanceof AppError.UnknownError);
        assertEquals(new AppError.UnknownError(""), mapper.map(new IllegalStateException()));
    }

    private static HttpException http(int code) {
        // Builds an HttpException from an error Response with the given code and an empty body
        // that has no media type.
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }
}
