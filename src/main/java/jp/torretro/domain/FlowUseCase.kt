/*
 * Runs a subclass's execute flow with retries and error mapping, and copies each result into
 * events. A RetryException thrown through retry() restarts the flow, with a growing delay, up to
 * three times. After that, or on any other failure, the flow emits one Error result holding the
 * error passed to retry, or a GeneralError if none was passed. The chain runs on the given
 * dispatcher.
 */
package jp.torretro.domain

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.PortalError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen

abstract class FlowUseCase<P>(private val coroutineDispatcher: CoroutineDispatcher) {
    private val _events = MutableSharedFlow<UseCase.PortalResult>()
    val events: SharedFlow<UseCase.PortalResult> = _events.asSharedFlow()
    private var portalError: PortalError? = null

    // Retries on RetryException with a growing delay, then reports the last error
    suspend operator fun invoke(parameters: P): Flow<UseCase.PortalResult> = execute(parameters)
        .retryWhen { cause, attempt ->
            if (cause !is RetryException) return@retryWhen false
            // attempt counts from 0, so the waits are 1, 2 and 3 seconds, and a fourth
            // RetryException falls through to catch.
            if (attempt < MAX_RETRY_COUNT) {
                delay((attempt + 1) * 1000)
                true
            } else {
                false
            }
        }.catch {
            emit(UseCase.PortalResult.Error(this@FlowUseCase.portalError ?: PortalError.GeneralError()))
        }.onEach { produce(it) }
        .flowOn(coroutineDispatcher)

    suspend fun produce(data: UseCase.PortalResult) {
        _events.emit(data)
    }

    /**
     * Always throws, and records the error that catch will report.
     */
    fun retry(error: PortalError? = null) {
        portalError = error
        throw RetryException()
    }

    abstract suspend fun execute(parameters: P): Flow<UseCase.PortalResult>

    companion object {
        private const val MAX_RETRY_COUNT = 3
    }
}
