/*
 * A one-argument function that turns a throwable into a user message through the view model's
 * error mapper, posts it to errorMessage, and returns the unit value.
 */
package app.home;

import functions.UnaryFunction;
import lambdas.LambdaBase;
import units.UnitValue;

public final class ErrorMessageLambda extends LambdaBase implements UnaryFunction {
    public final HomeViewModel viewModel;

    public ErrorMessageLambda(HomeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        Throwable throwable = (Throwable) value;
        HomeViewModel viewModel = this.viewModel;
        // MutableLiveData.setValue must run on the main thread, so this function must be invoked
        // there.
        viewModel.errorMessage.setValue(viewModel.getErrorMapper().toMessage(throwable));
        return UnitValue.INSTANCE;
    }
}
