/*
 * Tests two air-quality repositories end to end under Robolectric, against a stub HTTP server and
 * in-memory Room databases. setUp builds a fresh server and fresh databases for each test. It also
 * sets system properties, keyed by NetworkModule's constants, to URLs on that server before any
 * service is built, and tearDown clears them. The repositories get their fields assigned by hand.
 * Each sync over a wide box is followed by a load over a narrower box, and the test checks which
 * ids come back. The last test calls the DAOs' age-based deletion directly.
 */
package repository;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import com.me.data.db.aqicn.AqicnDatabase;
import com.me.data.db.aqicn.model.AqicnMapData;
import com.me.data.db.opensensemap.OpensensemapDatabase;
import com.me.data.db.opensensemap.model.OpensensemapData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.aqicn.repository.AqicnRepository;
import app.result.AppError;
import app.result.DefaultErrorMapper;
import app.result.Result;
import aqicndomain.AqicnDbToDomainMapper;
import aqicndto.AqicnDtoToDbMapper;
import domain.AirQualityData;
import network.NetworkModule;
import opensensemap.OpensensemapRepository;
import opensensemapdomain.OpensensemapDbToDomainMapper;
import opensensemapdto.OpensensemapDtoToDbMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class OtherSourcesTest {
    private final NetworkModule module = new NetworkModule();
    private StubApiServer server;
    private AqicnDatabase aqicnDatabase;
    private OpensensemapDatabase opensensemapDatabase;

    @Before
    public void setUp() throws IOException {
        server = StubApiServer.start(0);
        System.setProperty(NetworkModule.AQICN_URL, server.url("aqicn"));
        System.setProperty(NetworkModule.OPENSENSEMAP_URL, server.url("opensensemap"));
        // allowMainThreadQueries is needed because Room refuses queries on the main thread, and
        // under Robolectric the test itself runs on that thread while it calls DAOs and blocks on
        // results.
        aqicnDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AqicnDatabase.class)
                .allowMainThreadQueries().build();
        opensensemapDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OpensensemapDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        server.stop();
        aqicnDatabase.close();
        opensensemapDatabase.close();
        // The token is cleared too. aqicn() sets it for each repository, so leaving it would carry
        // one test's token, including the empty one, into the next test.
        for (String key : new String[] {NetworkModule.AQICN_URL, NetworkModule.AQICN_TOKEN, NetworkModule.OPENSENSEMAP_URL}) {
            System.clearProperty(key);
        }
    }

    /**
     * The token property is set before the Retrofit service is built. The remaining fields are
     * then filled in place of injection, and every aqicn test uses this same wiring.
     */
    private AqicnRepository aqicn(String token) {
        System.setProperty(NetworkModule.AQICN_TOKEN, token);
        AqicnRepository repository = new AqicnRepository();
        repository.retrofitAqicnService = module.provideRetrofitAqicnService(module.provideOkHttpClient());
        repository.aqicnDatabaseDao = aqicnDatabase.getAqicnDao();
        repository.aqicnDbToDomain = new AqicnDbToDomainMapper();
        repository.aqicnDtoToDb = new AqicnDtoToDbMapper();
        repository.errorHandler = new DefaultErrorMapper();
        return repository;
    }

    /**
     * This unwraps a Success; a Failure fails here with ClassCastException. It checks that every
     * item has the given pollutant type and returns the ids sorted as strings, so the order the
     * DAO emits does not matter. String order puts "104" before "38".
     */
    private static List<String> values(Result<?> loaded, String pollutantType) {
        List<String> values = new ArrayList<>();
        for (Object item : (List<?>) ((Result.Success<?>) loaded).data) {
            assertEquals(pollutantType, ((AirQualityData) item).pollutantType);
            values.add(((AirQualityData) item).id);
        }
        Collections.sort(values);
        return values;
    }

    @Test
    public void aqicnSyncsTheBoxAndLoadsItBack() {
        AqicnRepository repository = aqicn("stub-token");
        // The sync box (latitude 52.30 to 52.60, longitude 13.00 to 13.50) is wider than the load
        // box (52.45 to 52.60, 13.30 to 13.50), so only rows inside the narrower box are expected
        // back.
        assertEquals(new Result.Success<>(true), repository.syncMeasurements(52.30, 13.00, 52.60, 13.50, 0).blockingGet());
        assertEquals(Arrays.asList("104", "38", "61"),
                values(repository.loadMeasurements(52.45, 13.30, 52.60, 13.50, 0).blockingFirst(), "AQI"));
    }

    @Test
    public void aqicnErrorStatusGivesAnApiError() {
        // With an empty token, the sync must end in a Failure holding an ApiError with the
        // server's message, not throw from blockingGet.
        assertEquals(new Result.Failure<>(new AppError.ApiError("Invalid key")),
                aqicn("").syncMeasurements(52.45, 13.30, 52.60, 13.50, 0).blockingGet());
    }

    @Test
    public void opensensemapSyncsTheBoxAndLoadsOneTypeBack() {
        OpensensemapRepository repository = new OpensensemapRepository();
        repository.retrofitOpensensemapService = module.provideOpensensemapService(module.provideOkHttpClient());
        repository.opensensemapDatabaseDao = opensensemapDatabase.getOpensensemapDao();
        repository.opensensemapDbToDomain = new OpensensemapDbToDomainMapper();
        repository.opensensemapDtoToDb = new OpensensemapDtoToDbMapper();
        repository.errorHandler = new DefaultErrorMapper();
        // Unlike the aqicn test, the last argument is 1 in both calls, and every loaded item must
        // be of type PM2.5.
        assertEquals(new Result.Success<>(true), repository.syncMeasurements(52.30, 13.00, 52.60, 13.50, 1).blockingGet());
        assertEquals(Arrays.asList("16.2", "36.7", "7.1"),
                values(repository.loadMeasurements(52.45, 13.30, 52.60, 13.50, 1).blockingFirst(), "PM2.5"));
    }

    @Test
    public void deleteOlderThanRemovesOnlyOlderRows() {
        // Rows 5 h and 1 h old lie on either side of a 4 h cutoff, so only the older row goes and
        // the returned count is 1.
        Date old = new Date(System.currentTimeMillis() - 5 * 3_600_000L);
        Date fresh = new Date(System.currentTimeMillis() - 3_600_000L);
        Date cutoff = new Date(System.currentTimeMillis() - 4 * 3_600_000L);
        aqicnDatabase.getAqicnDao().insertAll(Arrays.asList(new AqicnMapData(52.5, 13.4, 1, "10", "a", "", old),
                new AqicnMapData(52.5, 13.4, 2, "20", "b", "", fresh)));
        assertEquals(1, aqicnDatabase.getAqicnDao().deleteOlderThan(cutoff));
        // The 0 to 90 query box takes in 52.5, 13.4, and new Date(0) is the date argument, so the
        // one row left, with uid 2, is at index 0.
        assertEquals(2, aqicnDatabase.getAqicnDao().getMeasurements(0, 0, 90, 90, new Date(0)).blockingFirst().get(0).getUid());

        opensensemapDatabase.getOpensensemapDao().insertAll(Arrays.asList(sensor("s1", old), sensor("s2", fresh)));
        assertEquals(1, opensensemapDatabase.getOpensensemapDao().deleteOlderThan(cutoff));
        // PM10 is the type that sensor() gives every row, so the surviving row s2 matches.
        assertEquals("s2", opensensemapDatabase.getOpensensemapDao()
                .getMeasurements(0, 0, 90, 90, "PM10", new Date(0)).blockingFirst().get(0).getSensorId());
    }

    /**
     * Only the sensor id and the timestamp vary between rows. The coordinates 52.5, 13.4 lie
     * inside the box the test queries.
     */
    private static OpensensemapData sensor(String id, Date timestamp) {
        return new OpensensemapData(timestamp, "box", "", "", "", "", 52.5, 13.4, "Point", "outdoor", id, "PM10", "", "",
                "", "5", "", "", "", "", "", "", "");
    }
}
