package f8;

import c8.c_2;

import io.reactivex.internal.disposables.DisposableHelper;

/** RxJava 2's DisposableHelper with a short name; i is validate. */
public final class b_2 {
    private b_2() {
    }

    public static boolean i(c_2 current, c_2 next) {
        return DisposableHelper.validate(current, next);
    }
}
