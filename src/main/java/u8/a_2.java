package u8;

import io.reactivex.plugins.RxJavaPlugins;

/** RxJava 2's RxJavaPlugins under R8's name; b is onError. */
public final class a_2 {
    private a_2() {
    }

    public static void b(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
