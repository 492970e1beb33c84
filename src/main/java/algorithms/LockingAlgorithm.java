package algorithms;

import com.google.maps.android.clustering.algo.Algorithm;

/** A clustering algorithm's lock, and the algorithm itself as delegate. */
public class LockingAlgorithm {
    public final Algorithm delegate;

    public LockingAlgorithm(Algorithm delegate) {
        this.delegate = delegate;
    }

    public void lock() {
        delegate.lock();
    }

    public void unlock() {
        delegate.unlock();
    }
}
