/*
 * Wraps a one-argument Kotlin function as both an RxJava Function and Consumer, with kind choosing
 * the branch. In apply the branches differ only in the cast applied to the result; in accept every
 * kind invokes the function and drops its return value.
 */
package app.home;

import kotlin.jvm.functions.Function1;
import java.util.List;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.result.Result;

public final class MappedFunction implements Function, Consumer {
    public final Function1 function;
    public final int kind;

    @Override
    public Object apply(Object p) {
        // Kinds 3, 4, 6 and 9 require a List, kind 7 an Iterable, kind 1 no cast, and every other
        // kind a Result; a non-null result of another type throws ClassCastException.
        switch (this.kind) {
            case 1:
                return this.function.invoke(p);
            case 3:
                return (List) this.function.invoke(p);
            case 4:
                return (List) this.function.invoke(p);
            case 5:
                return (Result) this.function.invoke(p);
            case 6:
                return (List) this.function.invoke(p);
            case 7:
                return (Iterable) this.function.invoke(p);
            case 9:
                return (List) this.function.invoke(p);
            default:
                return (Result) this.function.invoke(p);
        }
    }

    @Override
    public void accept(Object p) {
        switch (this.kind) {
            case 0:
                this.function.invoke(p);
                return;
            case 2:
                this.function.invoke(p);
                return;
            default:
                this.function.invoke(p);
                return;
        }
    }

    public MappedFunction(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
