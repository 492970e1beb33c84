package source;

import io.reactivex.Observable;

/** The selected data source: 1 aqicn, 2 jalvalix, 0 opensensemap. */
public interface ApiSource {
    /** The stored data-source preference value. */
    String getApiKey();

    /** The preference values, in the order aqicn, jalvalix, ... */
    String[] getApiValues();

    /** The current source, then each change. */
    Observable<Integer> observeApi();
}
