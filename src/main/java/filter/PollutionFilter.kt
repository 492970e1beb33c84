package filter

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/** The chosen pollution type (PollutionItem.id); the home screen re-queries on each new value. */
class PollutionFilter {
    var pollutionFilterValue: Int = 0

    val pollutionFilterSubject: Subject<Int> = BehaviorSubject.create()

    /** With [distinct], a repeat of the current type is not emitted again. */
    fun pollutionFilterObservable(distinct: Boolean): Observable<Int> =
        if (distinct) pollutionFilterSubject.distinctUntilChanged() else pollutionFilterSubject
}
