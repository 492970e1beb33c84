/*
 * Ignores its argument and posts true to the view model's loading flag, the counterpart of
 * SetFalseLambda, then returns Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetTrueLambda extends Lambda implements Function1 {
    public final HomeViewModel viewModel;

    @Override
    public Object invoke(Object disposable) {
        this.viewModel.loading.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public SetTrueLambda(HomeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
