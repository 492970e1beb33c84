/*
 * Wraps a one-argument Kotlin function as an RxJava Function and Consumer; kind only selects the
 * cast applied to what apply returns, and accept discards the result for every kind.
 */
package app.home;

import com.me.data.api.aqicn.model.MapResponse;
import kotlin.jvm.functions.Function1;
import java.util.List;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.result.Result;

public final class ResponseMapper implements Function, Consumer {
    public final Function1 function;
    public final int kind;

    @Override
    public Object apply(Object p) {
        // Kind 1 expects a MapResponse, 3 a List, 4 an Iterable, and 2 or any other kind a Result;
        // a null result passes every cast.
        switch (this.kind) {
            case 1:
                return (MapResponse) this.function.invoke(p);
            case 2:
                return (Result) this.function.invoke(p);
            case 3:
                return (List) this.function.invoke(p);
            case 4:
                return (Iterable) this.function.invoke(p);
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
            default:
                this.function.invoke(p);
                return;
        }
    }

    public ResponseMapper(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
