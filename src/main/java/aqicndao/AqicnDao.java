package aqicndao;

import com.me.data.db.aqicn.model.AqicnMapData;

import java.util.Date;
import java.util.List;

import io.reactivex.Flowable;

public interface AqicnDao {

    /** A row whose uid is already stored replaces the old one. */
    void insertAll(List<AqicnMapData> stations);

    /** Removes every row whose timestamp is strictly earlier than time. */
    int deleteOlderThan(Date time);

    // Rows strictly inside the given bounds that are newer than minTimestamp
    Flowable<List<AqicnMapData>> getMeasurements(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude, Date minTimestamp);

}
