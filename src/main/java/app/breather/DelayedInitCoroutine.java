package app.breather;

import android.os.Build;

import checks.Checks;
import checks.Results;

import com.me.breather.BreatherApplication;
import com.me.data.work.DataClearingWorker;

import continuation.Resumable;

import core.NoValue;

import coroutines.DebugInfo;
import coroutines.SuspendBlock;

import functions.BiCallable;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import scope.ExecutionScope;

import work.PeriodicWorkJob;
import work.WorkConstraints;

import workimpl.WorkChain;
import workimpl.WorkScheduler;

/**
 * Runs once after startup to schedule hourly data clearing; the body never suspends.
 */
@DebugInfo(c = "com.me.breather.BreatherApplication$delayedInit$1", f = "BreatherApplication.kt", l = {}, m = "invokeSuspend")
public final class DelayedInitCoroutine extends SuspendBlock implements BiCallable {
    public final BreatherApplication application;

    public DelayedInitCoroutine(BreatherApplication breatherApplication, Resumable<? super DelayedInitCoroutine> completion) {
        super(2, (Resumable) completion);
        this.application = breatherApplication;
    }

    // Each run gets a fresh instance bound to the same application; the value argument is ignored.
    @Override
    public final Resumable<NoValue> create(Object value, Resumable<?> completion) {
        return (Resumable<NoValue>) (Resumable) new DelayedInitCoroutine(this.application, (Resumable) completion);
    }

    // Runs a new instance immediately and always returns NoValue.INSTANCE, whatever the body
    // returns.
    @Override
    public Object invoke(Object scope, Object continuation) {
        ExecutionScope executionScope = (ExecutionScope) scope;
        Resumable completion = (Resumable) continuation;
        DelayedInitCoroutine coroutine = new DelayedInitCoroutine(this.application, completion);
        NoValue result = NoValue.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before any work is scheduled.
        Results.throwIfFailure(obj);
        BreatherApplication breatherApplication = this.application;
        int initFlag = BreatherApplication.INIT_FLAG;
        Objects.requireNonNull(breatherApplication);
        WorkConstraints.Builder constraintsBuilder = new WorkConstraints.Builder();
        // Clearing is skipped while the battery is low.
        constraintsBuilder.requiresBatteryNotLow = true;
        // The device-idle constraint exists only on API 23 and later; there it is explicitly not
        // required.
        if (Build.VERSION.SDK_INT >= 23) {
            constraintsBuilder.requiresDeviceIdle = false;
        }
        WorkConstraints constraints = new WorkConstraints(constraintsBuilder);
        // Repeats every hour.
        PeriodicWorkJob.Builder requestBuilder = new PeriodicWorkJob.Builder(DataClearingWorker.class, 1L, TimeUnit.HOURS);
        requestBuilder.spec.constraints = constraints;
        PeriodicWorkJob request = (PeriodicWorkJob) requestBuilder.build();
        Checks.checkNotNullExpressionValue(request, "PeriodicWorkRequestBuild…nts)\n            .build()");
        WorkScheduler scheduler = WorkScheduler.getInstance(breatherApplication.getApplicationContext());
        Objects.requireNonNull(scheduler);
        // Other code that refers to this job must use the same unique name, "RefreshDataWorker".
        new WorkChain(scheduler, "RefreshDataWorker", 1, Collections.singletonList(request), null).enqueue();
        return NoValue.INSTANCE;
    }
}
