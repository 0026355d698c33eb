/*
 * Classifies a repository failure for screens that can retry. A ServerError of
 * INTERNAL_SERVER_ERROR, BAD_GATEWAY or GATEWAY_TIMEOUT becomes ErrorSnackBar carrying that type,
 * while every other server error and every non-server failure becomes PortalResult.Error.
 */
@file:JvmName("RetrievableResultKt")

package jp.torretro.domain.base

import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError

fun DataResult.Failure.checkSnackBarResult(): UseCase.PortalResult {
    return if (errorEntity is PortalError.ServerError) {
        val serverError = errorEntity as PortalError.ServerError
        when (serverError.errorType) {
            ErrorType.INTERNAL_SERVER_ERROR,
            ErrorType.BAD_GATEWAY,
            ErrorType.GATEWAY_TIMEOUT,
            -> {
                RetrievableResult.ErrorSnackBar(errorType = serverError.errorType)
            }

            else -> UseCase.PortalResult.Error(errorEntity)
        }
    } else {
        UseCase.PortalResult.Error(errorEntity)
    }
}
