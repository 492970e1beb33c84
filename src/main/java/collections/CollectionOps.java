/*
 * Returns the size of a Collection, or defaultSize for any other Iterable, so a new list can be
 * presized.
 */
package collections;

import kotlin.collections.CollectionsKt;

/** Kotlin's Iterable.collectionSizeOrDefault. */
public final class CollectionOps {
    private CollectionOps() {
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
