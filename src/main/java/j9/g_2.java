package j9;

import kotlin.jvm.internal.Lambda;

/** Kotlin's lambda base class. */
public abstract class g_2<R> extends Lambda<R> {
    public g_2(int arity) {
        super(arity);
    }
}
