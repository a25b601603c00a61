/*
 * Runs coroutine tasks on a CoroutineScheduler built once from the constructor's pool sizes,
 * keep-alive time and name. dispatch sends each block to the scheduler and ignores the coroutine
 * context. dispatchWithContext also passes the blocking and tail-dispatch flags. close has an
 * empty body, so closing does not shut the scheduler down.
 */
package com.google.firebase

import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlin.coroutines.CoroutineContext

open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : ExecutorDispatcher() {
    private var scheduler = createScheduler()

    private fun createScheduler(): CoroutineScheduler =
        CoroutineScheduler(
            corePoolSize,
            maxPoolSize,
            idleWorkerKeepAliveNs,
            schedulerName
        )

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block)
    }

    fun dispatchWithContext(
        block: Runnable,
        context: LunarChangeListener,
        tailDispatch: Boolean
    ) {
        // A non-zero lunarOffset (the task mode) marks the task blocking; tailDispatch goes on as is.
        scheduler.dispatch(block, context.lunarOffset != 0, tailDispatch)
    }

    override fun close() {}
}
