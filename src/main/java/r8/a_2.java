package r8;

/**
 * RxJava 2's AppendOnlyLinkedArrayList (its head array is package-private there): chunks of
 * capacity slots, the last slot of each linking to the next chunk.
 */
public final class a_2<T> {
    private final int capacity;
    /** The first chunk. */
    public final Object[] a;
    private Object[] tail;
    private int offset;

    public a_2(int capacity) {
        this.capacity = capacity;
        this.a = new Object[capacity + 1];
        this.tail = a;
    }

    /** Appends a value, starting a new chunk when the last one is full. */
    public void a(T value) {
        if (offset == capacity) {
            Object[] next = new Object[capacity + 1];
            tail[capacity] = next;
            tail = next;
            offset = 0;
        }
        tail[offset++] = value;
    }
}
