package r8;

import io.reactivex.internal.util.NotificationLite;

/** RxJava 2's NotificationLite (its notification classes are package-private there). */
public final class d_2 {
    public static final Object COMPLETE = NotificationLite.complete();

    private d_2() {
    }

    /** An error notification; h is the error. */
    public static final class b_2 {
        public final Throwable h;

        public b_2(Throwable error) {
            this.h = error;
        }
    }

    /** A disposable notification. */
    public static final class a_2 {
    }
}
