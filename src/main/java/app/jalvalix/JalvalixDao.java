package app.jalvalix;

import io.reactivex.Flowable;

import sensordata.SensorMapData;

import java.util.Date;
import java.util.List;

public interface JalvalixDao {

    void insertAll(List<SensorMapData> luftdatens);

    /**
     * Removes every row whose timestamp is strictly earlier than time.
     */
    int deleteBefore(Date time);

    // Rows of one value type inside the given bounds that are newer than minTimestamp
    Flowable<List<SensorMapData>> getMeasurements(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude, String sensorDataValueType, Date minTimestamp);

}
