/*
 * Implements four callback interfaces around one target object, and each method casts that target
 * to the type it needs: a Function2, an AqicnRepository, a HomeFragment or a HomeViewModel. An
 * instance therefore works only through the interface that matches its target; calling any other
 * method throws ClassCastException.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.me.breather.ui.home.HomeFragment;

import kotlin.jvm.functions.Function2;
import java.util.List;
import java.util.Map;
import timber.log.Timber;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.aqicn.repository.AqicnRepository;
import app.result.AppError;
import app.result.Result;

public final class HomeCallbackAdapter implements Observer, Function, Consumer, BiFunction {
    public final Object target;

    @Override
    public Object apply(Object p, Object u) {
        return (Map) ((Function2) this.target).invoke((Map) p, u);
    }

    @Override
    public Object apply(Object p) {
        AqicnRepository repository = (AqicnRepository) this.target;
        AppError error = repository.errorHandler.map((Throwable) p);
        // The Throwable is turned into a Failure value carrying the repository's mapped AppError.
        return new Result.Failure<>(error);
    }

    @Override
    public void onChanged(Object p) {
        HomeFragment fragment = (HomeFragment) this.target;
        List list = (List) p;
        Timber.d(fragment.logTag + " senseBoxes checkReadyThen " + list.size() + " " + fragment);
        // The work is deferred to checkReadyThen, which receives the list through a
        // SenseBoxesCallback.
        fragment.checkReadyThen(new HomeFragment.SenseBoxesCallback(fragment, list));
    }

    @Override
    public void accept(Object p) {
        HomeViewModel viewModel = (HomeViewModel) this.target;
        // Only a Failure posts an error message; a Success or any other value is ignored.
        if (!(p instanceof Result.Success) && p instanceof Result.Failure) {
            viewModel.errorMessage.postValue(viewModel.getErrorMapper().fromError(((Result.Failure) p).error));
        }
    }

    public HomeCallbackAdapter(Object target) {
        this.target = target;
    }
}
