package app.eventloop

import kotlinx.coroutines.CoroutineDispatcher

/** kotlinx-coroutines' CoroutineDispatcher, the base of its EventLoop. */
typealias EventLoopBase = CoroutineDispatcher

/** kotlinx-coroutines' internal DispatchedTask: the event loop only runs it. */
typealias DefaultDispatchExecutor<T> = Runnable
