package u8;

import io.reactivex.plugins.RxJavaPlugins;

/** RxJava 2's RxJavaPlugins with a short name; b is onError. */
public final class a_2 {
    private a_2() {
    }

    public static void b(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
