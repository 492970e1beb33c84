/*
 * Flattens a jalvalix API response into a SensorMapData row. Sensor, sensor type and location may
 * each be absent. Every nested field falls back to a default through text, orZero or an inline
 * null check. The date is settled first: the caller's if given, else one parsed from the response.
 */
package dto;

import com.me.data.api.jalvalix.model.JalvalixResponse;
import com.me.data.api.jalvalix.model.LocationResponse;
import com.me.data.api.jalvalix.model.SensorResponse;
import com.me.data.api.jalvalix.model.SensorTypeResponse;
import com.me.data.api.jalvalix.model.SensordatavalueResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import sensordata.SensorMapData;

/**
 * One API response with its values of the requested type to a stored row; the first value is kept.
 * Every column is NOT NULL, so a missing field becomes "" or 0. Without a date the response's own
 * timestamp (UTC) is used, and epoch 0 when it has none.
 */
public final class LuftdatenDtoToDbMapper {
    public SensorMapData map(JalvalixResponse response, List<SensordatavalueResponse> values, Date date) {
        // values must hold at least one entry; an empty list throws IndexOutOfBoundsException
        // before any row is built.
        SensordatavalueResponse value = values.get(0);
        SensorResponse sensor = response.getSensor();
        SensorTypeResponse type = sensor == null ? null : sensor.getSensorType();
        LocationResponse location = response.getLocation();
        // The type's name fills both the third and the eleventh constructor argument.
        return new SensorMapData(date != null ? date : parse(response.getTimestamp()),
                orZero(response.getId()),
                text(type == null ? null : type.getName()),
                text(response.getSamplingRate()),
                text(value.getValue()),
                orZero(value.getId()),
                text(value.getValueType()),
                orZero(sensor == null ? null : sensor.getId()),
                text(sensor == null ? null : sensor.getPin()),
                text(type == null ? null : type.getManufacturer()),
                text(type == null ? null : type.getName()),
                orZero(type == null ? null : type.getId()),
                location == null || location.getLatitude() == null ? 0.0 : location.getLatitude(),
                text(location == null ? null : location.getCountry()),
                location == null || location.getLongitude() == null ? 0.0 : location.getLongitude(),
                location == null || location.getExactLocation() == null ? 0 : location.getExactLocation(),
                text(location == null ? null : location.getAltitude()),
                orZero(location == null ? null : location.getId()),
                location == null || location.getIndoor() == null ? 0 : location.getIndoor());
    }

    private static Date parse(String timestamp) {
        // A new formatter is made on each call because SimpleDateFormat keeps parse state and is
        // not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The pattern carries no zone, so the text is read as UTC: 1970-01-01 00:00:01 parses to
        // 1000 ms.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return timestamp == null ? new Date(0L) : format.parse(timestamp);
        } catch (ParseException e) {
            // Text that does not match the pattern also ends at epoch 0.
            return new Date(0L);
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static long orZero(Long value) {
        return value == null ? 0L : value;
    }
}
