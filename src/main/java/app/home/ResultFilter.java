/*
 * Rewraps a Result: a Success becomes a new Success whose data is the original Result itself, a
 * Failure becomes a new Failure with the same error, and anything else yields Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.result.Result;

public final class ResultFilter extends Lambda implements Function1 {
    public static final ResultFilter INSTANCE = new ResultFilter();

    public ResultFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        Result result = (Result) value;
        if (result instanceof Result.Success) {
            return new Result.Success<>(result);
        }
        return result instanceof Result.Failure ? new Result.Failure<>(((Result.Failure) result).error) : Unit.INSTANCE;
    }
}
