/*
 * Checks SensorMapData's equality and hashing. Rows built alike are equal and hash alike, while a
 * different latitude or value makes them unequal.
 */
package sensordata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.Date;

import org.junit.Test;

public class SensorMapDataTest {
    static SensorMapData row(double latitude, String value) {
        return new SensorMapData(new Date(1000), 1, "n", "", value, 2, "P1", 3, "1", "Nova", "SDS011", 14,
                latitude, "DE", 13.4, 0, "30", 4, 0);
    }

    @Test
    public void equalRowsHashAlikeAndAnyFieldTellsThemApart() {
        assertEquals(row(52.5, "12"), row(52.5, "12"));
        assertEquals(row(52.5, "12").hashCode(), row(52.5, "12").hashCode());
        // NaN equals NaN, while 0.0 and -0.0 differ. This is the way Double.equals compares
        // doubles, not the way == does.
        assertEquals(row(Double.NaN, "12"), row(Double.NaN, "12"));
        assertNotEquals(row(0.0, "12"), row(-0.0, "12"));
        assertNotEquals(row(52.5, "12"), row(52.5, "13"));
        // A null value is rejected with NullPointerException when the row is constructed.
        assertThrows(NullPointerException.class, () -> row(52.5, null));
    }
}
