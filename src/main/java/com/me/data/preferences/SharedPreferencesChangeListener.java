package com.me.data.preferences;

import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class SharedPreferencesChangeListener implements
    SharedPreferences.OnSharedPreferenceChangeListener, LifecycleObserver {

  /**
   * The lifecycle owner runs this on ON_CREATE; it is paired with the ON_DESTROY method below.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public final void registerOnSharedPreferenceChangeListener() {
    throw null;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public final void unregisterOnSharedPreferenceChangeListener() {
    throw null;
  }

  @Override
  public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final
  String s) {
    throw null;
  }
}
