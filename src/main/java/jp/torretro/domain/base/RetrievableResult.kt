/*
 * Carries the ErrorType of the server failures that checkSnackBarResult treats as retryable.
 */
package jp.torretro.domain.base

import jp.torretro.model.domain.base.ErrorType

/**
 * スナックバーが表示されるような一時的な再読み込みでエラートースト出すような処理が可能なResult
 */
sealed interface RetrievableResult : UseCase.PortalResult {
    data class ErrorSnackBar(val errorType: ErrorType) : UseCase.PortalResult
}
