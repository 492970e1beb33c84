/*
 * Reports a Throwable to the view model by converting it through the error mapper's fromThrowable
 * and posting the mapped value to errorMessage; it always returns Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLambda extends Lambda implements Function1 {
    public final HomeViewModel viewModel;

    @Override
    public Object invoke(Object value) {
        Throwable th = (Throwable) value;
        HomeViewModel viewModel = this.viewModel;
        viewModel.errorMessage.postValue(viewModel.getErrorMapper().fromThrowable(th));
        return Unit.INSTANCE;
    }

    public ErrorLambda(HomeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
