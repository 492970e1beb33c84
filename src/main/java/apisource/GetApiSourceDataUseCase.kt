package apisource

import io.reactivex.Observable
import source.ApiSource

/** The selected data source, then each change, each handed to [onSource] (the view model's IntegerUpdateLambda). */
class GetApiSourceDataUseCase(
    private val apiSource: ApiSource,
    private val onSource: (Int) -> Any?
) {
    class Params(@Suppress("UNUSED_PARAMETER") extra: Any?)

    class Execution(val stream: Observable<Int>)

    fun execute(params: Params): Execution = Execution(apiSource.observeApi().doOnNext { onSource(it) })
}
