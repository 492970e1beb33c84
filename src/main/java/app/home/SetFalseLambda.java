/*
 * Ignores both of its arguments and posts false to the view model's loading flag; its two-argument
 * form fits BiConsumerAdapter, which takes a Function2.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SetFalseLambda extends Lambda implements Function2 {
    public final HomeViewModel viewModel;

    @Override
    public Object invoke(Object value, Object th) {
        this.viewModel.loading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public SetFalseLambda(HomeViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }
}
