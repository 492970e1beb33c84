package t8;

import a8.m_2;

import c8.c_2;

import f8.b_2;

import r8.d_2;

/**
 * Serializes signals from several threads onto one downstream. A caller that finds an emission in
 * progress queues its signal, and the emitting thread delivers it.
 */
public final class a_2<T> implements m_2<T>, c_2 {
    public boolean j;
    /**
     * This is volatile so the unlocked fast-path checks see a terminal event set under the lock by
     * another thread.
     */
    public volatile boolean l;
    public final m_2<? super T> h;
    public r8.a_2<Object> k;
    public c_2 i;

    public a_2(m_2<? super T> downstream) {
        this.h = downstream;
    }

    @Override
    public void a(Throwable th) {
        boolean z;
        // After a terminal event nothing reaches downstream; late errors go to u8.a_2.b instead.
        if (this.l) {
            u8.a_2.b(th);
            return;
        }
        synchronized (this) {
            if (this.l) {
                z = true;
            } else if (this.j) {
                this.l = true;
                r8.a_2<Object> objectQueue = this.k;
                if (objectQueue == null) {
                    objectQueue = new r8.a_2<>(4);
                    this.k = objectQueue;
                }
                // The error takes the head slot so the draining emitter delivers it next.
                d_2.b_2 notification = new d_2.b_2(th);
                objectQueue.a[0] = notification;
                return;
            } else {
                z = false;
                this.l = true;
                this.j = true;
            }
        }
        if (z) {
            u8.a_2.b(th);
        } else {
            this.h.a(th);
        }
    }

    @Override
    public void b() {
        if (!this.l) {
            synchronized (this) {
                if (this.l) {
                    return;
                }
                if (this.j) {
                    r8.a_2<Object> objectQueue = this.k;
                    if (objectQueue == null) {
                        objectQueue = new r8.a_2<>(4);
                        this.k = objectQueue;
                    }
                    objectQueue.a(d_2.COMPLETE);
                    return;
                }
                this.l = true;
                this.j = true;
            }
            this.h.b();
        }
    }

    @Override
    public void c(c_2 disposable) {
        if (b_2.i(this.i, disposable)) {
            this.i = disposable;
            // Downstream receives this wrapper, so its disposal goes through f to the upstream.
            this.h.c(this);
        }
    }

    @Override
    public void d(T t) {
        if (!this.l) {
            if (t == null) {
                // A null item disposes upstream and ends the stream with an error instead of
                // passing null on.
                this.i.f();
                a(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                return;
            }
            synchronized (this) {
                if (this.l) {
                    return;
                }
                if (this.j) {
                    r8.a_2<Object> objectQueue = this.k;
                    if (objectQueue == null) {
                        objectQueue = new r8.a_2<>(4);
                        this.k = objectQueue;
                    }
                    objectQueue.a(t);
                    return;
                }
                this.j = true;
            }
            this.h.d(t);
            // Drain whatever was queued by other threads while emitting, until a terminal event.
            boolean z;
            do {
                r8.a_2<Object> objectQueue2;
                synchronized (this) {
                    objectQueue2 = this.k;
                    if (objectQueue2 == null) {
                        // The emitter role is released only under the lock with an empty queue, so
                        // no queued signal is left undelivered.
                        this.j = false;
                        return;
                    }
                    this.k = null;
                }
                m_2<? super T> observer = this.h;
                Object[] objArr = objectQueue2.a;
                z = false;
                while (objArr != null) {
                    // Each chunk holds four entries. A null ends it early, and slot 4 links to the
                    // next chunk.
                    for (int i = 0; i < 4; i++) {
                        Object obj = objArr[i];
                        if (obj == null) {
                            break;
                        }
                        if (obj == d_2.COMPLETE) {
                            observer.b();
                            z = true;
                        } else if (obj instanceof d_2.b_2) {
                            observer.a(((d_2.b_2) obj).h);
                            z = true;
                        } else if (obj instanceof d_2.a_2) {
                            observer.c(null);
                        } else {
                            observer.d((T) obj);
                        }
                        // After a terminal event, delivery stops and the remaining queued entries
                        // are dropped.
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
        this.i.f();
    }

    @Override
    public boolean isDisposed() {
        return this.i.isDisposed();
    }
}
