package functions;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the name the decompiled code uses. */
public interface UnaryFunction<P, R> extends Function1<P, R> {
}
