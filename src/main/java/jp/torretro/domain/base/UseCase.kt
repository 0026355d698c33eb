/*
 * Base for use cases: callers invoke an instance like a function, which forwards to execute, and
 * each result is a PortalResult subtype.
 */
package jp.torretro.domain.base

import jp.torretro.model.domain.base.PortalError

/**
 * 各機能の共通的なUseCase
 */
abstract class UseCase<in P> {

    operator suspend fun invoke(parameters: P): PortalResult = execute(parameters)

    abstract suspend fun execute(parameters: P): PortalResult

    interface PortalResult {
        object Success : PortalResult
        data class Error(val errorEntity: PortalError) : PortalResult
    }
}
