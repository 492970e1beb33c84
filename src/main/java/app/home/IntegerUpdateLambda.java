/*
 * Forwards each Integer it receives to the view model's apiSource with postValue and returns Unit;
 * a null value passes the cast and is posted as null.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntegerUpdateLambda extends Lambda implements Function1 {
    public final HomeViewModel viewModel;

    @Override
    public Object invoke(Object value) {
        Integer num = (Integer) value;
        this.viewModel.apiSource.postValue(num);
        return Unit.INSTANCE;
    }

    public IntegerUpdateLambda(HomeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
