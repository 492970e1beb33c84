/*
 * Runs as background work that deletes stored readings older than four hours from one of three
 * repositories, chosen by what the app's package name contains. Each run first logs a fixed
 * analytics event, then picks the repository, logs the deleted count and reports success. Any
 * exception in the deletion step is logged and reported as failure.
 */
package com.me.data.work;

import android.content.Context;
import android.os.Bundle;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.aqicn.repository.AqicnRepository;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import timber.log.Timber;

import jalvalix.sync.JalvalixRepository;

import opensensemap.OpensensemapRepository;

import me.breather.jalvalix.R;

import util.BundleBuilder;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class DataClearingWorker extends CoroutineWorker  {

  public final Context _appContext;

  public AqicnRepository aqicnRepository;

  public JalvalixRepository jalvalixRepository;

  public OpensensemapRepository opensensemapRepository;

  // Package name captured once at construction; it decides which repository doWork clears.
  public final String        _packageName;

  public DataClearingWorker(final Context appContext,
                            final WorkerParameters params,
                            final AqicnRepository aqicnRepository,
                            final JalvalixRepository jalvalixRepository,
                            final OpensensemapRepository opensensemapRepository){
    super(appContext, params);
    _appContext = appContext;
    this.aqicnRepository = aqicnRepository;
    this.jalvalixRepository = jalvalixRepository;
    this.opensensemapRepository = opensensemapRepository;
    _packageName = appContext.getPackageName();
  }

  @Override
  public Object doWork(final Continuation<? super Result> $completion) {
    // The event and its three parameters are fixed strings, so every run logs the same values;
    // this happens before the try block and so is not covered by its error handling.
    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(_appContext);
      BundleBuilder builder = new BundleBuilder(5);
      ((Bundle) builder.bundle).putString(FirebaseAnalytics.Param.ITEM_ID, "id2");
      ((Bundle) builder.bundle).putString(FirebaseAnalytics.Param.ITEM_NAME, "name2");
      ((Bundle) builder.bundle).putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image2");
      Bundle bundle = (Bundle) builder.bundle;
      mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
      try {
        Timber.d("DeleteOldData Worker " + _packageName);
        String appId = _packageName;
        String contains = getApplicationContext().getString(R.string.package_name_contains_aqicn);
        // Matching is case-sensitive and ordered: a package containing the aqicn marker clears
        // aqicn data even if it also contains the jalvalix marker, and a package matching neither
        // marker falls through to opensensemap.
        if (StringsKt.contains(appId, contains, false)) {
          // The cutoff is now minus 3600 × 4 × 1000 = 14,400,000 ms, which is four hours; all
          // three branches use the same window.
          Timber.d("DeleteOldData Worker. deleted = " + aqicnRepository.getAqicnDatabaseDao().deleteOlderThan(new Date(System.currentTimeMillis() - (((long) 3600) * ((long) 4) * ((long) 1000)))));
        } else {
          String appId1 = _packageName;
          String contains1 = getApplicationContext().getString(R.string.package_name_contains_jalvalix);
          if (StringsKt.contains(appId1, contains1, false)) {
            Timber.d("DeleteOldData Worker. deleted = " + jalvalixRepository.getDatabaseDao().deleteBefore(new Date(System.currentTimeMillis() - (((long) 3600) * ((long) 4) * ((long) 1000)))));
          } else {
            Timber.d("DeleteOldData Worker. deleted = " + opensensemapRepository.getDatabaseDao().deleteOlderThan(new Date(System.currentTimeMillis() - (((long) 3600) * ((long) 4) * ((long) 1000)))));
          }
        }
        return new ListenableWorker.Result.Success();
      } catch (Exception e) {
        Timber.e(e, "DeleteWorker error");
        // Returning Failure rather than a retry means WorkManager does not run this attempt again
        // after an error.
        return new ListenableWorker.Result.Failure();
      }
    }
}
