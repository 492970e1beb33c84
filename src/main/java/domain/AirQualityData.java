package domain;

import java.util.Date;

/**
 * One station's measurement as the screens use it, whichever source it came from. source 0 marks
 * an outdoor reading; id holds the measured value as text, pollutantType what it measures.
 */
public final class AirQualityData {
    public final int source;
    public final String id;
    public final Date timestamp;
    public final String description;
    public final String country;
    public final String altitude;
    public final String sensor;
    public final String manufacturer;
    public final double latitude;
    public final double longitude;
    public final String pollutantType;

    public AirQualityData(int source, String id, Date timestamp, String description, String country, String altitude,
                          String sensor, String manufacturer, double latitude, double longitude, String pollutantType) {
        this.source = source;
        this.id = id;
        this.timestamp = timestamp;
        this.description = description;
        this.country = country;
        this.altitude = altitude;
        this.sensor = sensor;
        this.manufacturer = manufacturer;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pollutantType = pollutantType;
    }

    /** A jalvalix row, field for field as stored; the indoor flag is its source. */
    public AirQualityData(Date timestamp, String dataId, String name, String samplingRate, String sensorDataValue,
                          long sensorDataId, String sensorDataValueType, String sensorId, String sensorPin,
                          String sensorManufacturer, String sensorName, long sensorTypeId, double latitude,
                          String country, double longitude, int exactLocation, String altitude, long locationId,
                          int indoor) {
        this(indoor, sensorDataValue, timestamp, name, country, altitude, sensorName, sensorManufacturer, latitude,
                longitude, sensorDataValueType);
    }
}
