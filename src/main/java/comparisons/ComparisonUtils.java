/*
 * Static wrapper that gives Java callers Kotlin's compareValues; the private constructor prevents
 * instances.
 */
package comparisons;

import kotlin.comparisons.ComparisonsKt;

/** Kotlin's compareValues, nulls first. */
public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
