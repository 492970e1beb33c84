/*
 * Holds a field name together with a map of properties keyed by Class. equals and hashCode use
 * both parts, so two descriptors with the same name but different property maps are unequal.
 * ofName builds one with an empty map.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;


    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor ofName(String name) {
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof  FieldDescriptor)) return false;
        FieldDescriptor that = (FieldDescriptor) o;
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override public int hashCode() {
        return 31 * this.name.hashCode() + this.properties.hashCode();
    }

    @Override public String toString() {
        // Only the map's values are printed, not their Class keys.
        return new StringBuilder("FieldDescriptor{name=").append(name).append(", properties=").append(properties.values()).append("}").toString();
    }
}
