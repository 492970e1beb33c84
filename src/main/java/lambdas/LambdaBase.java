package lambdas;

import kotlin.jvm.internal.Lambda;

/** Kotlin's lambda base class. */
public abstract class LambdaBase<R> extends Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
