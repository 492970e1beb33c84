/*
 * Holds one sensor reading together with its sensor and location details as nineteen final fields.
 * The constructor passes each of the ten reference fields to Checks.checkNotNull before assigning
 * any field; numeric fields take any value. equals and hashCode cover every field in the same
 * order, so equal records hash alike. toString lists every field as name=value text.
 */
package sensordata;

import util.Checks;

import java.util.Date;

public final class SensorMapData {
  /**
   * The caller's Date object is stored as given, so changing it through another reference changes
   * this record's equals and hashCode results.
   */
  public final Date timestamp;
  public final long dataId;
  public final String name;
  public final String samplingRate;
  public final String sensorDataValue;
  public final long sensorDataId;
  public final String sensorDataValueType;
  public final long sensorId;
  public final String sensorPin;
  public final String sensorManufacturer;
  public final String sensorName;
  public final long sensorTypeId;
  public final double latitude;
  public final String country;
  public final double longitude;
  public final int exactLocation;
  public final String altitude;
  public final long locationId;
  public final int indoor;

  public SensorMapData(Date timestamp, long dataId, String name, String samplingRate, String sensorDataValue, long sensorDataId, String sensorDataValueType, long sensorId, String sensorPin, String sensorManufacturer, String sensorName, long sensorTypeId, double latitude, String country, double longitude, int exactLocation, String altitude, long locationId, int indoor) {
    // All checks run before any assignment, so a null argument stops construction before any field
    // is set.
    Checks.checkNotNull(timestamp, "timestamp");
    Checks.checkNotNull(name, "name");
    Checks.checkNotNull(samplingRate, "samplingRate");
    Checks.checkNotNull(sensorDataValue, "sensorDataValue");
    Checks.checkNotNull(sensorDataValueType, "sensorDataValueType");
    Checks.checkNotNull(sensorPin, "sensorPin");
    Checks.checkNotNull(sensorManufacturer, "sensorManufacturer");
    Checks.checkNotNull(sensorName, "sensorName");
    Checks.checkNotNull(country, "country");
    Checks.checkNotNull(altitude, "altitude");
    this.timestamp = timestamp;
    this.dataId = dataId;
    this.name = name;
    this.samplingRate = samplingRate;
    this.sensorDataValue = sensorDataValue;
    this.sensorDataId = sensorDataId;
    this.sensorDataValueType = sensorDataValueType;
    this.sensorId = sensorId;
    this.sensorPin = sensorPin;
    this.sensorManufacturer = sensorManufacturer;
    this.sensorName = sensorName;
    this.sensorTypeId = sensorTypeId;
    this.latitude = latitude;
    this.country = country;
    this.longitude = longitude;
    this.exactLocation = exactLocation;
    this.altitude = altitude;
    this.locationId = locationId;
    this.indoor = indoor;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SensorMapData)) return false;
    final SensorMapData other = (SensorMapData)o;
    // Reference fields are compared through Checks.areEqual and whole numbers with !=, and the
    // first difference found returns false.
    if (!Checks.areEqual(this.timestamp, other.timestamp)) return false;
    if (this.dataId != other.dataId) return false;
    if (!Checks.areEqual(this.name, other.name)) return false;
    if (!Checks.areEqual(this.samplingRate, other.samplingRate)) return false;
    if (!Checks.areEqual(this.sensorDataValue, other.sensorDataValue)) return false;
    if (this.sensorDataId != other.sensorDataId) return false;
    if (!Checks.areEqual(this.sensorDataValueType, other.sensorDataValueType)) return false;
    if (this.sensorId != other.sensorId) return false;
    if (!Checks.areEqual(this.sensorPin, other.sensorPin)) return false;
    if (!Checks.areEqual(this.sensorManufacturer, other.sensorManufacturer)) return false;
    if (!Checks.areEqual(this.sensorName, other.sensorName)) return false;
    if (this.sensorTypeId != other.sensorTypeId) return false;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches the
    // doubleToLongBits values that hashCode uses, so equal records always get equal hashes.
    if (Double.compare(this.latitude, other.latitude) != 0) return false;
    if (!Checks.areEqual(this.country, other.country)) return false;
    if (Double.compare(this.longitude, other.longitude) != 0) return false;
    if (this.exactLocation != other.exactLocation) return false;
    if (!Checks.areEqual(this.altitude, other.altitude)) return false;
    if (this.locationId != other.locationId) return false;
    if (this.indoor != other.indoor) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Reference fields are hashed directly with no null guard, which relies on the constructor's
    // null checks.
    int result = this.timestamp.hashCode() * 31;
    // Each long is folded into an int by XOR-ing its high and low 32 bits. For example, dataId
    // 1L<<32 becomes 0x100000001, which truncates to 1.
    result = ((result + (int)(this.dataId ^ (this.dataId >>> 32))) * 31 + this.name.hashCode()) * 31;
    result = (result + this.samplingRate.hashCode()) * 31;
    result = (result + this.sensorDataValue.hashCode()) * 31;
    result = ((result + (int)(this.sensorDataId ^ (this.sensorDataId >>> 32))) * 31 + this.sensorDataValueType.hashCode()) * 31;
    result = ((result + (int)(this.sensorId ^ (this.sensorId >>> 32))) * 31 + this.sensorPin.hashCode()) * 31;
    result = (result + this.sensorManufacturer.hashCode()) * 31;
    result = (result + this.sensorName.hashCode()) * 31;
    // Doubles are hashed from their raw bit patterns, so 0.0 and -0.0 give different values,
    // consistent with Double.compare in equals.
    long latitudeBits = Double.doubleToLongBits(this.latitude);
    result = (((result + (int)(this.sensorTypeId ^ (this.sensorTypeId >>> 32))) * 31 + (int)(latitudeBits ^ (latitudeBits >>> 32))) * 31 + this.country.hashCode()) * 31;
    long longitudeBits = Double.doubleToLongBits(this.longitude);
    // The int fields exactLocation and indoor are added unchanged, without folding.
    result = ((result + (int)(longitudeBits ^ (longitudeBits >>> 32))) * 31 + this.exactLocation) * 31;
    result = (result + this.altitude.hashCode()) * 31;
    return (result + (int)(this.locationId ^ (this.locationId >>> 32))) * 31 + this.indoor;
  }

  @Override
  public String toString() {
    // The text starts with the label "JalvalixMapData(" and prints dataId under the key "id".
    return new StringBuilder("JalvalixMapData(timestamp=").append(this.timestamp)
        .append(", id=").append(this.dataId)
        .append(", name=").append(this.name)
        .append(", samplingRate=").append(this.samplingRate)
        .append(", sensorDataValue=").append(this.sensorDataValue)
        .append(", sensorDataId=").append(this.sensorDataId)
        .append(", sensorDataValueType=").append(this.sensorDataValueType)
        .append(", sensorId=").append(this.sensorId)
        .append(", sensorPin=").append(this.sensorPin)
        .append(", sensorManufacturer=").append(this.sensorManufacturer)
        .append(", sensorName=").append(this.sensorName)
        .append(", sensorTypeId=").append(this.sensorTypeId)
        .append(", latitude=").append(this.latitude)
        .append(", country=").append(this.country)
        .append(", longitude=").append(this.longitude)
        .append(", exactLocation=").append(this.exactLocation)
        .append(", altitude=").append(this.altitude)
        .append(", locationId=").append(this.locationId)
        .append(", indoor=").append(this.indoor)
        .append(')').toString();
  }
}
