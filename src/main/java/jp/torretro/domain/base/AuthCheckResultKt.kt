/*
 * Maps a repository failure to a use-case result, separating authorization failures from ordinary
 * errors. A ServerError with UNAUTHORIZED becomes UnAuthorized. A FORBIDDEN error also becomes
 * UnAuthorized unless its forbidden-error detail says forceLogout is false. A KaisatsuApiError
 * with code 404 becomes UnAuthorized too. Every other failure is wrapped in PortalResult.Error
 * with the same PortalError.
 */
@file:JvmName("AuthCheckResultKt")

package jp.torretro.domain.base

import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError

fun DataResult.Failure.getAuthCheckResult(): UseCase.PortalResult {
    return when (errorEntity) {
        is PortalError.ServerError -> {
            val serverError = errorEntity as PortalError.ServerError
            when (serverError.errorType) {
                ErrorType.UNAUTHORIZED -> AuthCheckResult.UnAuthorized(errorEntity)
                // A null apiForbiddenErrorType or a null forceLogout both lead to UnAuthorized,
                // because comparing null with false gives false.
                ErrorType.FORBIDDEN -> {
                    // forceLogoutがfalseと明示されている場合のみError、それ以外はUnAuthorizedとする
                    if (serverError.apiForbiddenErrorType?.forceLogout == false) {
                        UseCase.PortalResult.Error(errorEntity)
                    } else {
                        AuthCheckResult.UnAuthorized(errorEntity)
                    }
                }

                else -> UseCase.PortalResult.Error(errorEntity)
            }
        }

        is PortalError.KaisatsuApiError -> {
            if ((errorEntity as PortalError.KaisatsuApiError).errorCode == 404) {
                // 改札APIの404はUnAuthorizedとして扱う
                AuthCheckResult.UnAuthorized(errorEntity)
            } else {
                UseCase.PortalResult.Error(errorEntity)
            }
        }

        else -> UseCase.PortalResult.Error(errorEntity)
    }
}
