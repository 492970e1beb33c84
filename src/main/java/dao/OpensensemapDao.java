package dao;

import com.me.data.db.opensensemap.model.OpensensemapData;

import java.util.Date;
import java.util.List;

import io.reactivex.Flowable;

public interface OpensensemapDao {

    /** A row whose sensor id is already stored replaces the old one. */
    void insertAll(List<OpensensemapData> sensors);

    /** Removes every row whose timestamp is strictly earlier than time. */
    int deleteOlderThan(Date time);

    // Rows of one sensor title strictly inside the given bounds that are newer than minTimestamp
    Flowable<List<OpensensemapData>> getMeasurements(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude, String sensorTitle, Date minTimestamp);

}
