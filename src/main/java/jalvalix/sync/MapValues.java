/*
 * Turns the per-sensor map built by MergeSensorData into its values collection, one record per
 * sensor, ready for flattening.
 */
package jalvalix.sync;

import i9.l_2;

import j9.g_2;

import java.util.Map;

public final class MapValues extends g_2 implements l_2 {
    public static final MapValues INSTANCE = new MapValues();

    public MapValues() {
        super(1);
    }

    @Override // i9.l_2
    public Object j(Object obj) {
        Map map = (Map) obj;
        return map.values();
    }
}
