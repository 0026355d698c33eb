/*
 * Defines the NotFound result that getStopwatchResult returns for a NOT_FOUND server error.
 */
package jp.torretro.domain.base

sealed interface StopwatchResult : UseCase.PortalResult {
    /**
     * エラー種別がNOT_FOUNDの場合
     */
    object NotFound : UseCase.PortalResult
}
