package functions;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1. */
public interface UnaryFunction<P, R> extends Function1<P, R> {
}
