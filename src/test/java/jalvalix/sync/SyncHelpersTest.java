package jalvalix.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.result.Result;
import kotlin.Unit;
import org.junit.Test;

public class SyncHelpersTest {
    @Test
    public void listStepsPassTheListOnAndWrapIt() {
        List<Integer> list = Arrays.asList(1, 2);
        assertSame(list, JalvalixRepository$ListIdentity.INSTANCE.invoke(list));
        assertSame(list, JalvalixRepository$ListPassThrough.INSTANCE.invoke(list));
        assertEquals(new Result.Success<>(list), JalvalixRepository$WrapSuccess.INSTANCE.invoke(list));
        assertEquals(new Result.Success<>(true), JalvalixRepository$ToBooleanSuccess.INSTANCE.invoke(new ArrayList<>()));
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("b", 2);
        map.put("a", 1);
        assertEquals(Arrays.asList(2, 1), new ArrayList<>((java.util.Collection<?>) JalvalixRepository$MapValues.INSTANCE.invoke(map)));
    }

    @Test
    public void loggersShareTheStartTimeAndAdapterForwardsBothArguments() throws Exception {
        j9.l_2 timeRef = new j9.l_2();
        assertEquals(Unit.INSTANCE, new JalvalixRepository$StartLogger(timeRef).invoke(Arrays.asList(1), null));
        assertTrue(timeRef.h > 0);
        assertEquals(Unit.INSTANCE, new JalvalixRepository$FinishLogger(timeRef).invoke(Arrays.asList(1), null));
        List<Object> seen = new ArrayList<>();
        new BiConsumerAdapter((i9.p_2) (a, b) -> seen.addAll(Arrays.asList(a, b)), 1).accept("x", "y");
        assertEquals(Arrays.asList("x", "y"), seen);
    }
}
