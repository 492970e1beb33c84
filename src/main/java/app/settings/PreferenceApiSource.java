/*
 * Reads the chosen API from the app's default preferences file and maps it to an integer stream: 1
 * when the key equals the first prefsApiValues entry, 2 for the second, and 0 otherwise.
 */
package app.settings;

import io.reactivex.Observable;

import android.content.Context;
import android.content.SharedPreferences;

import util.Checks;

import me.breather.jalvalix.R;

import timber.log.Timber;

import io.reactivex.subjects.ReplaySubject;

import source.ApiSource;

public final class PreferenceApiSource implements ApiSource {
    public final Context context;
    public final ReplaySubject<Integer> subject;

    @Override
    public String getApiKey() {
        Context context = this.context;
        // Opens the file named after the package plus "_preferences" in mode 0, which is private
        // to the app.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        Timber.d("packageName = " + this.context.getPackageName());
        // When no value is stored, prefs_jalvalix_key is used as the default.
        return preferences.getString(this.context.getString(R.string.prefs_key), this.context.getString(R.string.prefs_jalvalix_key));
    }

    @Override
    public String[] getApiValues() {
        String[] apiValues = this.context.getResources().getStringArray(R.array.prefsApiValues);
        return apiValues;
    }

    @Override
    public Observable<Integer> observeApi() {
        String apiKey = this.getApiKey();
        String[] apiValues = this.getApiValues();
        int api = 0;
        // The mapped value is read once, when observeApi is called, and startWith emits it first;
        // any later values can come only from subject.
        if (Checks.areEqual(apiKey, apiValues[0])) {
            api = 1;
        } else if (Checks.areEqual(apiKey, apiValues[1])) {
            api = 2;
        }

        Observable<Integer> observable = this.subject.startWith(api);
        return observable;
    }

    public PreferenceApiSource(Context context) {
        super();
        this.context = context;
        // The 16 is a ReplaySubject capacity hint, not a limit on how many items it replays.
        this.subject = ReplaySubject.create(16);
    }
}
