/*
 * Ties a SharedPreferences change listener to a lifecycle: it is registered on ON_CREATE and
 * removed on ON_DESTROY. Only a change to the key named by R.string.prefs_key reaches the
 * PreferenceApiSource.
 */
package com.me.data.preferences;

import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.settings.PreferenceApiSource;

import me.breather.jalvalix.R;

public final class SharedPreferencesChangeListener implements
    SharedPreferences.OnSharedPreferenceChangeListener, LifecycleObserver {

  public final SharedPreferences sharedPreferences;

  public final PreferenceApiSource apiSource;

  public SharedPreferencesChangeListener(final SharedPreferences sharedPreferences,
      final PreferenceApiSource apiSource) {
    this.sharedPreferences = sharedPreferences;
    this.apiSource = apiSource;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public final void registerOnSharedPreferenceChangeListener() {
    sharedPreferences.registerOnSharedPreferenceChangeListener(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public final void unregisterOnSharedPreferenceChangeListener() {
    // Unregistering the same instance undoes the ON_CREATE registration, so the preferences stop
    // holding this listener once the owner is destroyed.
    sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
  }

  @Override
  public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final
  String s) {
    // A change of the data-source key pushes the newly stored source (the first item of
    // observeApi is the stored one) to the source's subscribers.
    if (apiSource.context.getString(R.string.prefs_key).equals(s)) {
      // blockingFirst waits on the calling thread until observeApi emits, so the callback does not
      // return before the new source has been pushed.
      apiSource.subject.onNext(apiSource.observeApi().blockingFirst());
    }
  }
}
