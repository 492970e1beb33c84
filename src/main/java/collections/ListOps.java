/*
 * Returns a List holding the items in iteration order.
 */
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's Iterable.toList. */
public final class ListOps {
    private ListOps() {
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
