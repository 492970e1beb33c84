package app.home;

import java.util.Comparator;
import app.breather.PollutionItem;
import util.Utils;

/**
 * Both items must be PollutionItem, and they are ordered by selected.
 */
public final class ValueComparator<T> implements Comparator {
    // Descending order: the second item is compared against the first.
    @Override
    public final int compare(Object a, Object b) {
        return Utils.compareValues(((PollutionItem) b).selected, ((PollutionItem) a).selected);
    }
}
