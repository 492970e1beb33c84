/*
 * Checks how PollutionItem copies under a field mask and that its equality rests on the id alone.
 */
package app.breather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PollutionItemTest {
    private final PollutionItem item = new PollutionItem(1, "pm10", "PM10", "Particles", 7, false);

    @Test
    public void copyKeepsTheFieldsWhoseBitIsSet() {
        // Mask 62 is binary 111110. Bit 0 is clear, so id comes from the argument (2), while the
        // set bits keep name, imageId and isSelected from item.
        PollutionItem copy = PollutionItem.copy$default(item, 2, null, null, null, 0, true, 62);
        assertEquals(2, copy.id);
        assertEquals("PM10", copy.name);
        assertEquals(7, copy.imageId);
        assertEquals(false, copy.isSelected);
        // Mask 31 leaves bit 5 clear, so isSelected takes the passed true.
        PollutionItem selected = PollutionItem.copy$default(item, 0, null, null, null, 0, true, 31);
        assertTrue(selected.isSelected);
        // Mask 1 keeps only id, so the null name argument is used and the copy fails with
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> PollutionItem.copy$default(item, 0, null, null, null, 0, true, 1));
    }

    @Test
    public void identityIsTheIdAlone() {
        assertEquals(item, new PollutionItem(1, "x", "y", "z", 0, true));
        assertEquals(item.hashCode(), new PollutionItem(1, "x", "y", "z", 0, true).hashCode());
        assertNotEquals(item, new PollutionItem(2, "pm10", "PM10", "Particles", 7, false));
    }
}
