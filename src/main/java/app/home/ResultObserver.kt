package app.home

import app.result.Result
import com.me.breather.model.AirQualityMarker

/**
 * One target serves both interfaces. Each method casts it to the type it needs, so a target of the
 * other kind throws ClassCastException.
 */
class ResultObserver(
		private val target: Any
) : e8.e_2<Map<*, *>?, Any?, Map<*, *>?>, e8.c_2<Any?> {

	// Two-argument callback: the target is the wrapped function
	override fun a(map: Map<*, *>?, value: Any?): Map<*, *>? {
		val function = target as (Map<*, *>?, Any?) -> Any?
		return function(map, value) as Map<*, *>?
	}

	// Result callback: the target is the view model that receives the markers or the error
	override fun d(result: Any?) {
		val viewModel = target as HomeViewModel
		// Results of any other type are ignored.
		when (result) {
			is Result.Success<*> -> viewModel.markers.value = result.data as List<AirQualityMarker>
			is Result.Failure<*> -> viewModel.errorMessage.value = viewModel.getErrorMapper().map(result.error)
		}
	}
}
