/*
 * Adapts a two-argument Kotlin function to the RxJava BiConsumer interface, so a Function2 can be
 * passed where a BiConsumer is expected; whatever the function returns is discarded.
 */
package app.home;

import kotlin.jvm.functions.Function2;
import io.reactivex.functions.BiConsumer;

public final class BiConsumerAdapter implements BiConsumer {
    public final Function2 function;
    public final int kind;

    @Override
    public final void accept(Object p, Object u) {
        // Every kind value, including unknown ones, forwards both arguments to the function
        // unchanged.
        switch (this.kind) {
            case 0:
                this.function.invoke(p, u);
                return;
            case 1:
                this.function.invoke(p, u);
                return;
            default:
                this.function.invoke(p, u);
                return;
        }
    }

    public BiConsumerAdapter(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
