/*
 * Tests SerializedObserver against Recorder, which logs each signal in arrival order and throws if
 * two of its callbacks overlap. The first test sends values from four threads at once. Each value
 * must arrive exactly once, each thread's values must keep their order, and nothing sent after
 * completion may reach the recorder. The second test subscribes the observer to an RxJava
 * Observable and checks how it handles a null value.
 */
package observers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import a8.m_2;
import c8.c_2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class SerializedObserverTest {
    /** Records signals and fails on overlapping calls. */
    static final class Recorder implements m_2<Integer> {
        final List<Object> signals = new ArrayList<>();
        /**
         * Counts the callbacks in progress: enter raises it, and each signal method lowers it on
         * the way out.
         */
        int inside;
        c_2 upstream;

        @Override public void a(Throwable e) { enter(); signals.add(e); inside--; }
        @Override public void b() { enter(); signals.add("done"); inside--; }
        @Override public void c(c_2 d) { upstream = d; }
        /**
         * yield widens the window spent inside the callback, so an overlapping call from another
         * thread is more likely to be caught.
         */
        @Override public void d(Integer t) { enter(); signals.add(t); Thread.yield(); inside--; }

        private void enter() {
            if (++inside != 1) throw new AssertionError("overlapping signals");
        }
    }

    @Test
    public void signalsFromSeveralThreadsArriveOnceEachInOrder() throws Exception {
        Recorder down = new Recorder();
        SerializedObserver<Integer> observer = new SerializedObserver<>(down);
        observer.c(c_2.of(Disposables.empty()));
        // The observer must hand itself, not the raw handle, to the recorder as upstream.
        assertEquals(observer, down.upstream);
        // Thread t sends t*2000 up to t*2000+1999, so each value identifies both its sender and
        // its step.
        int threads = 4, each = 2000;
        // The latch holds all four workers until countDown, so they send at the same time.
        CountDownLatch start = new CountDownLatch(1);
        List<Thread> workers = new ArrayList<>();
        for (int t = 0; t < threads; t++) {
            int base = t * each;
            Thread w = new Thread(() -> {
                try { start.await(); } catch (InterruptedException e) { return; }
                for (int i = 0; i < each; i++) observer.d(base + i);
            });
            workers.add(w);
            w.start();
        }
        start.countDown();
        for (Thread w : workers) w.join();
        observer.b();
        // Sent after b; the size check below shows it never reaches the recorder.
        observer.d(-1);

        assertEquals(threads * each + 1, down.signals.size());
        assertEquals("done", down.signals.get(threads * each));
        int[] last = new int[threads];
        Arrays.fill(last, -1);
        for (Object o : down.signals.subList(0, threads * each)) {
            // v / each gives the sender and v % each gives the step. For example, 4005 is thread
            // 2, step 5, and must be greater than the last step seen from thread 2.
            int v = (Integer) o, t = v / each;
            assertTrue(v % each > last[t]);
            last[t] = v % each;
        }
    }

    @Test
    public void subscribesToRxJavaAndTurnsNullIntoAnError() {
        Recorder down = new Recorder();
        // The observer also works as an RxJava Observer: three values and then completion arrive
        // as 1, 2, 3, "done".
        Observable.just(1, 2, 3).subscribe(new SerializedObserver<>(down));
        assertEquals(List.of(1, 2, 3, "done"), down.signals);

        Recorder nulls = new Recorder();
        SerializedObserver<Integer> observer = new SerializedObserver<>(nulls);
        Disposable upstream = Disposables.empty();
        observer.onSubscribe(upstream);
        // A null onNext must dispose the upstream and reach the recorder as a
        // NullPointerException.
        observer.onNext(null);
        assertTrue(upstream.isDisposed());
        assertTrue(nulls.signals.get(0) instanceof NullPointerException);
    }
}
