/*
 * The same dual-role wrapper around a UnaryFunction, with its own numbering of kinds. apply
 * returns the function's result cast to List for kind 4, to Iterable for kind 5, and to Result for
 * 3, 6 and every other kind. accept ignores kind, just invokes the function, and drops its result.
 * A result that does not fit the cast for its kind throws ClassCastException.
 */
package app.home;

import java.util.List;

import callbacks.ValueConsumer;
import callbacks.ValueMapper;
import functions.UnaryFunction;
import app.result.Result;

/** Adapts a function to both callback interfaces; {@code kind} selects the cast applied to the result. */
public final class SubscriberCallbackWrapper implements ValueConsumer, ValueMapper {
    public final int kind;
    public final UnaryFunction function;

    public SubscriberCallbackWrapper(UnaryFunction function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        // Every branch here casts, so each result must be a Result, List or Iterable as its kind
        // requires, or null.
        switch (kind) {
            case 3:
                {
                    UnaryFunction function = this.function;
                    return (Result) function.invoke(value);
                }
            case 4:
                {
                    UnaryFunction function = this.function;
                    return (List) function.invoke(value);
                }
            case 5:
                {
                    UnaryFunction function = this.function;
                    return (Iterable) function.invoke(value);
                }
            case 6:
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
        // All branches are identical, so kind changes nothing for a consumer.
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
            default:
                {
                    UnaryFunction function = this.function;
                    function.invoke(value);
                    return;
                }
        }
    }
}
