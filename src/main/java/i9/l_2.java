package i9;

import functions.UnaryFunction;

/** Kotlin's Function1 (as functions.UnaryFunction) with a short name; j is invoke. */
public interface l_2<P, R> extends UnaryFunction<P, R> {
    R j(P p);

    @Override
    default R invoke(P p) {
        return j(p);
    }
}
