/*
 * Wraps a downstream observer so that calls to d, b and a from several threads reach it one at a
 * time and in order. The thread that wins the emitting flag delivers directly. Threads that find
 * the flag set append their item or terminal marker to a shared queue, and the emitting thread
 * drains that queue after its own delivery. done blocks further input once a terminal event is
 * taken, and f and isDisposed go to the upstream that c stores.
 */
package observers;

import a8.m_2;

import c8.c_2;

import f8.b_2;

import r8.d_2;

public final class SerializedObserver<T> implements m_2<T>, c_2 {
    /**
     * Read and written only under the lock; true while some thread is delivering to downstream.
     */
    public boolean emitting;
    /**
     * volatile so the unlocked fast-path checks see it, and it is checked again inside the lock.
     */
    public volatile boolean done;
    public final m_2<? super T> downstream;
    /**
     * Created on first need to hold events that arrive while another thread emits; the drainer
     * sets it back to null each time it takes it.
     */
    public r8.a_2<Object> queue;
    /**
     * Set in c, and d, f and isDisposed dereference it, so c must run before them.
     */
    public c_2 upstream;

    public SerializedObserver(m_2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void a(Throwable th) {
        boolean z;
        // An error after done goes to u8.a_2.b instead of downstream.
        if (this.done) {
            u8.a_2.b(th);
            return;
        }
        synchronized (this) {
            if (this.done) {
                z = true;
            } else if (this.emitting) {
                // done is set at once even though delivery is deferred, so later d and b calls are
                // ignored.
                this.done = true;
                r8.a_2<Object> objectQueue = this.queue;
                if (objectQueue == null) {
                    objectQueue = new r8.a_2<>(4);
                    this.queue = objectQueue;
                }
                // The error takes the head slot so the draining emitter delivers it next.
                d_2.b_2 notification = new d_2.b_2(th);
                objectQueue.a[0] = notification;
                return;
            } else {
                z = false;
                this.done = true;
                this.emitting = true;
            }
        }
        // z is true when another thread set done between the fast check and taking the lock.
        if (z) {
            u8.a_2.b(th);
        } else {
            this.downstream.a(th);
        }
    }

    @Override
    public void b() {
        if (!this.done) {
            synchronized (this) {
                if (this.done) {
                    return;
                }
                if (this.emitting) {
                    r8.a_2<Object> objectQueue = this.queue;
                    if (objectQueue == null) {
                        objectQueue = new r8.a_2<>(4);
                        this.queue = objectQueue;
                    }
                    // Unlike the error path, done stays false and COMPLETE is appended after the
                    // items already queued. The drain loop stops at it, so anything queued after
                    // it is not delivered.
                    objectQueue.a(d_2.COMPLETE);
                    return;
                }
                this.done = true;
                this.emitting = true;
            }
            // downstream.b runs after the lock is released.
            this.downstream.b();
        }
    }

    @Override
    public void c(c_2 disposable) {
        // Only when b_2.i accepts the new disposable is it stored. This wrapper, not the raw
        // upstream, is then passed to downstream.c, so disposal from downstream goes through f.
        if (b_2.i(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.c(this);
        }
    }

    @Override
    public void d(T t) {
        if (!this.done) {
            if (t == null) {
                // A null item disposes the upstream and becomes a NullPointerException delivered
                // through a, instead of reaching downstream as null.
                this.upstream.f();
                a(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                return;
            }
            synchronized (this) {
                if (this.done) {
                    return;
                }
                if (this.emitting) {
                    r8.a_2<Object> objectQueue = this.queue;
                    if (objectQueue == null) {
                        objectQueue = new r8.a_2<>(4);
                        this.queue = objectQueue;
                    }
                    // The thread that is emitting delivers this item later, in arrival order.
                    objectQueue.a(t);
                    return;
                }
                this.emitting = true;
            }
            // Delivered outside the lock, so a reentrant d from downstream on this thread takes
            // the lock, finds emitting set, and queues instead of recursing.
            this.downstream.d(t);
            // Drain whatever was queued by other threads while emitting, until a terminal event.
            boolean z;
            do {
                r8.a_2<Object> objectQueue2;
                synchronized (this) {
                    objectQueue2 = this.queue;
                    if (objectQueue2 == null) {
                        this.emitting = false;
                        return;
                    }
                    // Taking the whole queue and clearing the field lets other threads start a
                    // fresh queue while this batch is delivered without the lock.
                    this.queue = null;
                }
                m_2<? super T> observer = this.downstream;
                Object[] objArr = objectQueue2.a;
                z = false;
                while (objArr != null) {
                    // Reads entries four at a time. A null entry ends the current array early, and
                    // index 4 holds the next array, or null at the end.
                    for (int i = 0; i < 4; i++) {
                        Object obj = objArr[i];
                        if (obj == null) {
                            break;
                        }
                        // A terminal entry sets z, which exits both inner loops and the outer
                        // do-while with emitting still true, so no later call delivers again.
                        if (obj == d_2.COMPLETE) {
                            observer.b();
                            z = true;
                        } else if (obj instanceof d_2.b_2) {
                            observer.a(((d_2.b_2) obj).h);
                            z = true;
                        } else if (obj instanceof d_2.a_2) {
                            // A d_2.a_2 entry is replayed as c with null.
                            observer.c(null);
                        } else {
                            observer.d((T) obj);
                        }
                        if (z) {
                            break;
                        }
                    }
                    if (z) {
                        break;
                    } else {
                        objArr = (Object[]) objArr[4];
                    }
                }
            } while (!z);
        }
    }

    @Override
    public void f() {
        // f and isDisposed both need c to have stored an upstream first.
        this.upstream.f();
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
