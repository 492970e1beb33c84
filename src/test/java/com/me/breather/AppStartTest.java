/*
 * Boots BreatherApplication under Robolectric and checks its start-up wiring. The unique
 * "RefreshDataWorker" work must be enqueued. The DataClearingWorker built through the
 * application's WorkerFactory must remove only measurements more than four hours old. A stored
 * preference change must reach the dependency graph's API source once MainActivity has run.
 * Database calls go through inBackground, which runs them on a single background thread and blocks
 * for the result.
 */
package com.me.breather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import app.aqicn.repository.AqicnRepository;
import app.di.AppComponentImpl;

import com.me.data.work.DataClearingWorker;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

import jalvalix.sync.JalvalixRepository;

import me.breather.jalvalix.R;

import opensensemap.OpensensemapRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sensordata.SensorMapData;

import service.ApiService;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final BreatherApplication app = (BreatherApplication) RuntimeEnvironment.getApplication();
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        // shutdownNow interrupts the thread if a call is still running, so no executor thread is
        // left between tests.
        background.shutdownNow();
    }

    private <T> T inBackground(Callable<T> call) throws Exception {
        // get blocks until the call finishes and rethrows any exception it threw, wrapped in
        // ExecutionException.
        return background.submit(call).get();
    }

    @Test
    public void startEnqueuesHourlyClearingWork() throws Exception {
        List<WorkInfo> work = null;
        // Polls up to 100 times at 50 ms, about 5 s in all, since the work may not be recorded yet
        // right after start.
        for (int i = 0; i < 100 && (work == null || work.isEmpty()); i++) {
            Thread.sleep(50);
            work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("RefreshDataWorker").get();
        }
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    /**
     * Only sensorId and timestamp vary between rows; the fixed fields include the "P1" string that
     * the query below also passes.
     */
    private static SensorMapData row(long sensorId, Date timestamp) {
        return new SensorMapData(timestamp, 1, "SDS011", "", "12.0", 1, "P1", sensorId, "1", "Nova Fitness", "SDS011",
                14, 52.5, "DE", 13.4, 0, "34", sensorId, 0);
    }

    @Test
    public void workerDeletesRowsOlderThanFourHours() throws Exception {
        JalvalixRepository repository = ((AppComponentImpl) app.getAppComponent()).jalvalixRepositoryProvider.get();
        // One hour in milliseconds; the rows go in 5 h and 3 h old, on either side of the
        // four-hour cut that the test name states.
        long hour = 3_600_000L;
        inBackground(() -> {
            repository.getDatabaseDao().insertAll(Arrays.asList(
                    row(1, new Date(System.currentTimeMillis() - 5 * hour)),
                    row(2, new Date(System.currentTimeMillis() - 3 * hour))));
            return null;
        });
        // The worker as WorkManager builds it: through the application's configuration.
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        WorkerFactory factory = app.getWorkManagerConfiguration().getWorkerFactory();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, workManager.getConfiguration().getExecutor(),
                workManager.getWorkTaskExecutor(), factory, null, null);
        // createWorkerWithDefaultFallback asks the app's factory first and falls back to
        // reflection only if that factory returns null.
        ListenableWorker worker = factory.createWorkerWithDefaultFallback(app, DataClearingWorker.class.getName(), params);
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get(10, TimeUnit.SECONDS));
        // The bounds cover -90..90 latitude and -180..180 longitude from the epoch on, so only the
        // worker decides which rows remain.
        List<SensorMapData> left = inBackground(() -> repository.getDatabaseDao()
                .getMeasurements(-90, -180, 90, 180, "P1", new Date(0)).blockingFirst());
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).sensorId);
        // A repository whose database is missing makes the run fail instead of crashing.
        assertEquals(ListenableWorker.Result.failure(), new DataClearingWorker(app, params, null,
                new JalvalixRepository(), null).startWork().get(10, TimeUnit.SECONDS));
    }

    @Test
    public void preferenceChangeReachesTheGraphsSourceOnceMainActivityRuns() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AppComponentImpl graph = (AppComponentImpl) app.getAppComponent();
        // test() subscribes at once, so the observer records the current value before the
        // preference is written.
        TestObserver<Integer> observer = graph.apiSourceProvider.get().observeApi().test();
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.prefs_key), "aqicn").commit();
        // 2 is the default source and 1 is the value "aqicn" maps to, in that order.
        observer.assertValues(2, 1);
        // The graph's ApiService hands out the repository of each source number.
        ApiService service = graph.apiServiceProvider.get();
        assertTrue(service.getRepository(1) instanceof AqicnRepository);
        assertTrue(service.getRepository(2) instanceof JalvalixRepository);
        assertTrue(service.getRepository(0) instanceof OpensensemapRepository);
    }
}
