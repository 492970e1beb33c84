/*
 * Schedules an hourly background data-clearing job once the app starts. The job needs the battery
 * not to be low and does not need the device to be idle. It is queued under a fixed unique name,
 * so running this again leaves an existing schedule in place. create builds a fresh coroutine for
 * the same application, and invoke builds one and runs its body directly.
 */
package app.breather;

import android.os.Build;

import checks.Checks;
import checks.Results;

import com.me.breather.BreatherApplication;
import com.me.data.work.DataClearingWorker;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import androidx.work.PeriodicWorkRequest;
import androidx.work.Constraints;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;

@DebugMetadata(c = "com.me.breather.BreatherApplication$delayedInit$1", f = "BreatherApplication.kt", l = {}, m = "invokeSuspend")
public final class DelayedInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Its application context is used to look up WorkManager when the body runs.
    public final BreatherApplication application;

    public DelayedInitCoroutine(BreatherApplication breatherApplication, Continuation<? super DelayedInitCoroutine> completion) {
        super(2, (Continuation) completion);
        this.application = breatherApplication;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The incoming value is ignored; only the application is carried over to the new instance.
        return (Continuation<Unit>) (Continuation) new DelayedInitCoroutine(this.application, (Continuation) completion);
    }

    // Runs a new instance immediately and always returns Unit.INSTANCE, whatever the body
    // returns.
    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope executionScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        DelayedInitCoroutine coroutine = new DelayedInitCoroutine(this.application, completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is checked first, so a failure passed in stops the body before anything
        // is scheduled.
        Results.throwIfFailure(obj);
        BreatherApplication breatherApplication = this.application;
        int initFlag = BreatherApplication.INIT_FLAG;
        Objects.requireNonNull(breatherApplication);
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiresBatteryNotLow(true);
        // setRequiresDeviceIdle exists only from API 23, so older devices just keep the battery
        // constraint.
        if (Build.VERSION.SDK_INT >= 23) {
            constraintsBuilder.setRequiresDeviceIdle(false);
        }
        Constraints constraints = constraintsBuilder.build();
        // Repeats every hour, which is above WorkManager's 15-minute minimum for periodic work.
        PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(DataClearingWorker.class, 1L, TimeUnit.HOURS);
        requestBuilder.setConstraints(constraints);
        PeriodicWorkRequest request = requestBuilder.build();
        Checks.checkNotNullExpressionValue(request, "PeriodicWorkRequestBuild…nts)\n            .build()");
        WorkManager scheduler = WorkManager.getInstance(breatherApplication.getApplicationContext());
        Objects.requireNonNull(scheduler);
        // With KEEP, if work named "RefreshDataWorker" is already queued, this request is dropped,
        // so its hourly period is not reset on each launch.
        scheduler.enqueueUniquePeriodicWork("RefreshDataWorker", ExistingPeriodicWorkPolicy.KEEP, request);
        return Unit.INSTANCE;
    }
}
