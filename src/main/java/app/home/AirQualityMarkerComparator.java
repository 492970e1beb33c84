/*
 * Compares two markers with ComparisonUtils.compareValues on each marker's numeric last
 * measurement. The Comparator is raw, so both arguments are cast, and any non-marker argument
 * throws ClassCastException.
 */
package app.home;

import com.me.breather.model.AirQualityMarker;

import java.util.Comparator;

import comparisons.ComparisonUtils;

/** Orders markers by their last measured value, lowest first. */
public final class AirQualityMarkerComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonUtils.compareValues(((AirQualityMarker) first).getSensorLastMeasurementNumValue(),
                ((AirQualityMarker) second).getSensorLastMeasurementNumValue());
    }
}
