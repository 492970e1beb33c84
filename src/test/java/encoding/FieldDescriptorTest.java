/*
 * Checks FieldDescriptor's value semantics. Two descriptors built from the same name and the same
 * property map must be equal and have equal hashes, while a different name or an added property
 * breaks equality. toString must list the property values without their class keys.
 */
package encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Map;

import org.junit.Test;

public class FieldDescriptorTest {
    @Test
    public void equalOnNameAndPropertiesAndPrintsOnlyValues() {
        FieldDescriptor withProperty = new FieldDescriptor("id", Map.of(Integer.class, 7));
        assertEquals(FieldDescriptor.ofName("id"), FieldDescriptor.ofName("id"));
        assertEquals(FieldDescriptor.ofName("id").hashCode(), FieldDescriptor.ofName("id").hashCode());
        assertNotEquals(FieldDescriptor.ofName("id"), FieldDescriptor.ofName("name"));
        assertNotEquals(FieldDescriptor.ofName("id"), withProperty);
        assertEquals(new FieldDescriptor("id", Map.of(Integer.class, 7)), withProperty);
        assertEquals("FieldDescriptor{name=id, properties=[7]}", withProperty.toString());
    }
}
