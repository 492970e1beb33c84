package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.me.breather.model.AirQualityMarker;

import java.util.List;

import common.DomainFormatter;
import disposables.DisposableBag;
import errors.ErrorMessageMapper;
import logging.Logger;
import prefs.PreferenceStore;
import repository.AirQualityRepository;
import repository.ApiRequestRepository;
import text.StringOps;

public final class HomeViewModel extends ViewModel {
    private static final String PREF_JALVALIX_ORG = "me.breather.jalvalix";
    private static final String PREF_JALVALIX = "jalvalix";
    public AirQualityRepository airQualityRepository;
    public ApiRequestRepository apiRequest;
    public PreferenceStore preferences;
    public DomainFormatter locationProvider;
    public ErrorMessageMapper errorMapper;
    /**
     * Evaluated once per instance from the two constants above, and fixed unless reassigned later.
     */
    public boolean jalvalixEnabled = StringOps.contains(PREF_JALVALIX_ORG, PREF_JALVALIX, false, 2);
    /**
     * Three separate bags let location and map work be cleared independently of the rest.
     */
    public final DisposableBag disposables = new DisposableBag();
    public final DisposableBag locationDisposables = new DisposableBag();
    public final DisposableBag mapDisposables = new DisposableBag();
    public final MutableLiveData<List<AirQualityMarker>> markers = new MutableLiveData<>();
    public final MutableLiveData<AirQualityMarker> selectedMarker = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * HomeObserver reacts to 0, 1 and 2 here; a null value must not be posted.
     */
    public final MutableLiveData<Integer> apiSource = new MutableLiveData<>();

    public HomeViewModel() {
        Logger.info("HomeViewModel created!");
    }

    @Override
    public void onCleared() {
        // All three bags are cleared together once the ViewModel is finished for good.
        disposables.clear();
        locationDisposables.clear();
        mapDisposables.clear();
        Logger.info("HomeViewModel destroyed!");
    }

    /**
     * Returns null until errorMapper is assigned, and ErrorMessageLambda calls toMessage on the
     * result.
     */
    public final ErrorMessageMapper getErrorMapper() {
        return errorMapper;
    }
}
