/*
 * Calls the app.home adapter objects directly with plain lambdas and values. ResultFilter must
 * wrap a Success in another Success that holds it, and must pass a Failure through as an equal
 * Failure. The callback adapters must forward their arguments to the wrapped function, and
 * ValueComparator must sort the selected pollution type first.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.breather.PollutionItem;
import app.result.AppError;
import app.result.Result;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** The app.home adapters that repeat HomeFragment's Rx and Kotlin glue, driven through their calls. */
public class HomeAdaptersTest {

    @Test
    public void resultFilterWrapsSuccessAndKeepsOnlyTheFailuresError() throws Exception {
        Result<String> success = new Result.Success<>("x");
        Object wrapped = ResultFilter.INSTANCE.invoke(success);
        assertSame(success, ((Result.Success<?>) wrapped).data);
        AppError error = new AppError.NetworkError("down");
        assertEquals(new Result.Failure<>(error), ResultFilter.INSTANCE.invoke(new Result.Failure<>(error)));
    }

    @Test
    public void callbackAdaptersHandTheirArgumentsToTheWrappedFunction() throws Exception {
        List<Object> seen = new ArrayList<>();
        // apply returns the function's result while accept drops it; both record their argument in
        // seen, which fixes the expected order a, b, c+d.
        SubscriberCallbackWrapper wrapper = new SubscriberCallbackWrapper(v -> { seen.add(v); return Arrays.asList(v); }, 4);
        assertEquals(Arrays.asList("a"), wrapper.apply("a"));
        wrapper.accept("b");
        new BiConsumerAdapter((p, u) -> seen.add(p + "+" + u), 0).accept("c", "d");
        assertEquals(Arrays.asList("a", "b", "c+d"), seen);
    }

    @Test
    public void valueComparatorPutsTheSelectedTypeFirst() {
        PollutionItem pm10 = new PollutionItem(0, "PM10", "PM10", "", 0, false);
        // Only pm25 is built with true as its last argument, and it must sort ahead of pm10
        // although it was added second.
        PollutionItem pm25 = new PollutionItem(1, "PM25", "PM2.5", "", 0, true);
        List<PollutionItem> items = new ArrayList<>(Arrays.asList(pm10, pm25));
        Collections.sort(items, new ValueComparator<>());
        assertEquals(Arrays.asList(pm25, pm10), items);
        assertTrue(new ValueComparator<>().compare(pm10, pm10) == 0);
    }
}
