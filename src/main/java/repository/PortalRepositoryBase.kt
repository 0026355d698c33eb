/*
 * Maps exceptions from network and parsing calls into PortalError values for repositories that
 * implement this interface and supply a Moshi instance. Connection failures become Offline and
 * timeouts become Timeout. HTTP errors are classified by status code; for default and forbidden
 * codes the error body is parsed with Moshi. JSON data errors are sent to Crashlytics with context
 * keys, other IOExceptions give a general error, and anything else gives an unknown error.
 * Implementers import ErrorMapper.toPortalError and call it with themselves as receiver.
 */
package repository

import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashLogger
import timber.log.Timber as AppLogger
import app.push.PushPrefs
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import app.date.DateFormats
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import jp.torretro.model.domain.auth.ApiForbiddenErrorType
import jp.torretro.model.domain.base.ErrorEntity
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError
import retrofit2.HttpException

interface PortalRepositoryBase {

    /**
     * toPortalError uses this to build the ErrorEntity adapter for HTTP error bodies.
     */
    val moshi: Moshi

    object ErrorMapper {
        /**
         * Branch order matters. The three connection exceptions and SocketTimeoutException are
         * IOException subtypes, so they must come before the IOException branch. JsonDataException
         * is not an IOException, but JsonEncodingException is, so the latter falls into the
         * IOException branch.
         */
        fun PortalRepositoryBase.toPortalError(throwable: Throwable): PortalError =
                when (throwable) {
                    is NoRouteToHostException,
                    is UnknownHostException,
                    is ConnectException -> {
                        AppLogger.e(throwable)
                        PortalError.Offline
                    }

                    is SocketTimeoutException -> {
                        AppLogger.e(throwable)
                        PortalError.Timeout
                    }
                    is HttpException -> {
                        AppLogger.e(throwable)
                        // The error body may be absent. A null source makes both the DEFAULT and
                        // FORBIDDEN branches return a plain GeneralError.
                        val source = throwable.response()?.errorBody()?.source()
                        // The HTTP status is mapped to an ErrorType; only DEFAULT and FORBIDDEN
                        // read the body.
                        when (val errorType = ErrorType.valueOfCode(throwable.code())) {
                            ErrorType.DEFAULT -> {
                                if (source == null) {
                                    PortalError.GeneralError()
                                } else {
                                    try {
                                        // A JSON null body makes fromJson return null, which falls
                                        // back to GeneralError. Malformed JSON raises an
                                        // IOException and a wrong shape raises JsonDataException,
                                        // and both give a JSON decoding error.
                                        moshi.adapter(ErrorEntity::class.java)
                                            .fromJson(source)?.let {
                                                PortalError.ApiError(it)
                                            } ?: PortalError.GeneralError()
                                    } catch (e: IOException) {
                                        PortalError.GeneralError.jsonDecodingError()
                                    } catch (e: JsonDataException) {
                                        PortalError.GeneralError.jsonDecodingError()
                                    }
                                }
                            }

                            ErrorType.FORBIDDEN -> {
                                if (source == null) {
                                    PortalError.GeneralError()
                                } else {
                                    try {
                                        moshi.adapter(ErrorEntity::class.java)
                                            .fromJson(source)?.let {
                                                // The body's reason is compared with each
                                                // ApiForbiddenErrorType.reason in declaration order.
                                                // The first match is used, and no match passes null.
                                                PortalError.ServerError(
                                                    errorType,
                                                    enumValues<ApiForbiddenErrorType>().firstOrNull { apiErrorType ->
                                                        apiErrorType.reason == it.error.reason
                                                    }
                                                )
                                            } ?: PortalError.GeneralError()
                                    } catch (e: IOException) {
                                        PortalError.GeneralError.jsonDecodingError()
                                    } catch (e: JsonDataException) {
                                        PortalError.GeneralError.jsonDecodingError()
                                    }
                                }
                            }
                            else -> {
                                // All other types become a ServerError carrying only the type,
                                // without reading the body.
                                PortalError.ServerError(errorType)
                            }
                        }
                    }
                    is JsonDataException -> {
                        // Unlike the other branches, this one is not logged with AppLogger and
                        // goes to Crashlytics instead. The custom keys are set before
                        // recordException so they are attached to that report.
                        val firebaseCrashlytics = CrashLogger.getInstance()
                        firebaseCrashlytics.setCustomKey("error", throwable.message.toString())
                        // device_time parses the current timestamp and reformats it in the device
                        // format. A null parse stores an empty string.
                        firebaseCrashlytics.setCustomKey(
                            "device_time",
                            DateFormats.parser.parse(DateFormats.currentTimestamp())?.let {
                                DateFormats.deviceFormat.format(it)
                            } ?: ""
                        )
                        // The endpoint comes from the key_request_endpoint push preference and is
                        // stored as an empty string when unset or null.
                        firebaseCrashlytics.setCustomKey(
                            "endpoint",
                            PushPrefs.prefs.getString("key_request_endpoint", "")
                                ?: ""
                        )
                        firebaseCrashlytics.recordException(throwable)
                        PortalError.GeneralError.jsonDecodingError()
                    }
                    is IOException -> {
                        AppLogger.e(throwable)
                        PortalError.GeneralError()
                    }
                    else -> {
                        AppLogger.e(throwable)
                        PortalError.UnknownError
                    }
                }
    }
}
