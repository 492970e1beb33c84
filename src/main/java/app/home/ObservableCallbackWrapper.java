/*
 * Serves as both a ValueMapper and a ValueConsumer around one UnaryFunction, with a kind fixed at
 * construction that selects a switch branch. In apply, every branch invokes the function on the
 * value and returns its result, and the branches differ only in the cast: kind 2 returns the
 * result uncast, 7 as Iterable, 9 as List, and every other kind as Result. In accept, every kind
 * simply invokes the function and drops its return value. The casts only check types, so a result
 * that does not match its kind throws ClassCastException right there.
 */
package app.home;

import java.util.List;

import callbacks.ValueConsumer;
import callbacks.ValueMapper;
import functions.UnaryFunction;
import app.result.Result;

/** Adapts a function to both callback interfaces; {@code kind} selects the cast applied to the result. */
public final class ObservableCallbackWrapper implements ValueConsumer, ValueMapper {
    public final int kind;
    public final UnaryFunction function;

    public ObservableCallbackWrapper(UnaryFunction function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        // Kinds 4, 6, 8 and 10 share the Result cast with the default branch. Any new kind
        // therefore falls into the default and must return a Result or null.
        switch (kind) {
            case 2:
                {
                    UnaryFunction function = this.function;
                    return function.invoke(value);
                }
            case 4:
                {
                    UnaryFunction function = this.function;
                    return (Result) function.invoke(value);
                }
            case 6:
                {
                    UnaryFunction function = this.function;
                    return (Result) function.invoke(value);
                }
            case 7:
                {
                    UnaryFunction function = this.function;
                    return (Iterable) function.invoke(value);
                }
            case 8:
                {
                    UnaryFunction function = this.function;
                    return (Result) function.invoke(value);
                }
            case 9:
                {
                    UnaryFunction function = this.function;
                    return (List) function.invoke(value);
                }
            case 10:
                {
                    UnaryFunction function = this.function;
                    return (Result) function.invoke(value);
                }
            default:
                {
                    UnaryFunction function = this.function;
                    return (Result) function.invoke(value);
                }
        }
    }

    @Override
    public void accept(Object value) {
        // All branches are identical, so kind has no effect here and any kind works as a consumer.
        switch (kind) {
            case 0:
                {
                    UnaryFunction function = this.function;
                    function.invoke(value);
                    return;
                }
            case 1:
                {
                    UnaryFunction function = this.function;
                    function.invoke(value);
                    return;
                }
            case 3:
                {
                    UnaryFunction function = this.function;
                    function.invoke(value);
                    return;
                }
            default:
                {
                    UnaryFunction function = this.function;
                    function.invoke(value);
                    return;
                }
        }
    }
}
