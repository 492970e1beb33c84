/*
 * A ViewModel that holds home-screen state as LiveData: markers, the selected marker, a loading
 * flag, an error message, and an API source integer. It also holds collaborators that are assigned
 * from outside. Its three disposable bags are all cleared in onCleared, which ends any
 * subscriptions still held when the view model is discarded.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.me.breather.model.AirQualityMarker;

import java.util.List;

import format.DomainFormatter;
import io.reactivex.disposables.CompositeDisposable;
import errors.ErrorMessageMapper;
import timber.log.Timber;
import android.content.SharedPreferences;
import apisource.GetApiSourceDataUseCase;
import service.ApiService;
import source.ApiSource;
import usecase.RefreshDataUseCase;
import usecase.SubscribeDataUseCase;
import text.StringOps;

public final class HomeViewModel extends ViewModel {
    private static final String PREF_JALVALIX_ORG = "me.breather.jalvalix";
    private static final String PREF_JALVALIX = "jalvalix";
    /**
     * These public, non-final fields are never assigned in this class, so each one, including
     * errorMapper returned by getErrorMapper, stays null until something outside sets it.
     */
    public ApiService airQualityRepository;
    public ApiSource apiRequest;
    public SharedPreferences preferences;
    public DomainFormatter domainToUi;
    public ErrorMessageMapper errorMapper;
    public GetApiSourceDataUseCase getApiSourceDataUseCase;
    public SubscribeDataUseCase subscribeDataUseCase;
    public RefreshDataUseCase refreshDataUseCase;
    /**
     * This is computed once per instance from two constant strings through StringOps.contains, so
     * every instance gets the same value.
     */
    public boolean jalvalixEnabled = StringOps.contains(PREF_JALVALIX_ORG, PREF_JALVALIX, false, 2);
    /**
     * Three separate bags let refresh and subscribe work be cleared independently of the rest.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CompositeDisposable refreshDisposables = new CompositeDisposable();
    public final CompositeDisposable subscribeDisposables = new CompositeDisposable();
    public final MutableLiveData<List<AirQualityMarker>> markers = new MutableLiveData<>();
    public final MutableLiveData<AirQualityMarker> selectedMarker = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<Integer> apiSource = new MutableLiveData<>();

    public HomeViewModel() {
        Timber.i("HomeViewModel created!");
    }

    @Override
    public void onCleared() {
        // CompositeDisposable.clear disposes the contents but leaves each bag usable. Clearing all
        // three bags here ends refresh and subscribe work along with everything else.
        disposables.clear();
        refreshDisposables.clear();
        subscribeDisposables.clear();
        Timber.i("HomeViewModel destroyed!");
    }

    public final ErrorMessageMapper getErrorMapper() {
        return errorMapper;
    }
}
