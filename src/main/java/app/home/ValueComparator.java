package app.home;

import java.util.Comparator;
import app.breather.PollutionItem;
import comparisons.ComparisonUtils;

/**
 * Both items must be PollutionItem, and they are ordered by selected.
 */
public final class ValueComparator<T> implements Comparator {
    // Descending order: the second item is compared against the first.
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonUtils.compareValues(((PollutionItem) b).isSelected, ((PollutionItem) a).isSelected);
    }
}
