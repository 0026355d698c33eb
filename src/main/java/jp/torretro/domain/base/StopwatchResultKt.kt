/*
 * Maps a stopwatch API failure to a result. A ServerError of NOT_FOUND becomes
 * StopwatchResult.NotFound, and every other failure, server or not, goes through
 * getAuthCheckResult for its unauthorized-or-error split.
 */
@file:JvmName("StopwatchResultKt")

package jp.torretro.domain.base

import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError

/**
 * ストップウォッチのapiの失敗結果。NOT_FOUNDのみ独自に扱う
 */
fun DataResult.Failure.getStopwatchResult(): UseCase.PortalResult {
    return if (errorEntity is PortalError.ServerError) {
        when ((errorEntity as PortalError.ServerError).errorType) {
            ErrorType.NOT_FOUND -> StopwatchResult.NotFound
            else -> getAuthCheckResult()
        }
    } else {
        getAuthCheckResult()
    }
}
