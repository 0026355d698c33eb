/*
 * Turns a PortalError into a Serializable ErrorData that holds the error with a display title and
 * message. API and kaisatsu errors take their text from the error entity. Server, not-found,
 * general and expired errors take string resource ids from the error. Offline, timeout and
 * unmatched errors use fixed resources. Offline errors also query connectivity to choose between
 * two messages.
 */
package app.tracking

import android.content.Context
import java.io.Serializable
import jp.torretro.model.domain.base.PortalError
import jp.torretro.portal.R

class ErrorMessageMapper internal constructor(
  private val context: Context,
  private val connectivity: ConnectivityHolder
) {
  data class ErrorData(
    val portalError: PortalError,
    val title: String,
    val message: String) : Serializable

  fun mapError(portalError: PortalError): ErrorData {
    return if (portalError is PortalError.ApiError) {
      // API error title and message are used exactly as the entity holds them, with no resource
      // lookup.
      val title = portalError.errorEntity.error.title
      val message = portalError.errorEntity.error.message
      ErrorData(portalError, title, message)
    } else if (portalError is PortalError.ServerError) {
      val apiForbiddenErrorType = portalError.apiForbiddenErrorType
      // A non-null apiForbiddenErrorType takes precedence over the errorType resources for both
      // title and message.
      val title = context.getString(apiForbiddenErrorType?.title ?: portalError.errorType.titleResId)
      val message = context.getString(apiForbiddenErrorType?.message ?: portalError.errorType.messageResId)
      ErrorData(portalError, title, message)
    } else if (portalError is PortalError.NotFoundError) {
      val title = context.getString(portalError.titleResId)
      val message = context.getString(portalError.mesResId)
      ErrorData(portalError, title, message)
    } else if (portalError is PortalError.GeneralError) {
      val title = context.getString(portalError.titleResId)
      val message = context.getString(portalError.mesResId)
      ErrorData(portalError, title, message)
    } else if (portalError is PortalError.Offline) {
      val title = context.getString(R.string.portal_error_title_general_base)
      // Connected means capabilities were returned for the active network; if they come back null,
      // the portal_error_message_offline2 text is chosen instead.
      val isConnected = connectivity.connectivityManager
        .let { it.getNetworkCapabilities(it.activeNetwork) != null }
      val message =
        context.getString(if (isConnected) R.string.portal_error_message_offline else R.string.portal_error_message_offline2)
      ErrorData(portalError, title, message)
    } else if (portalError is PortalError.Timeout) {
      val title = context.getString(R.string.portal_error_title_timeout)
      val message = context.getString(R.string.portal_error_message_timeout)
      ErrorData(portalError, title, message)
    } else if (portalError is PortalError.KaisatsuApiError) {
      val title = context.getString(R.string.portal_error_title_kaisatsu)
      // The format string receives the general error text first and the error code second, so its
      // placeholders must match that order and count.
      val message = String.format(
        context.getString(R.string.portal_error_message_kaisatsu),
        portalError.errorEntity.errors.general,
        portalError.errorCode)
      ErrorData(portalError, title, message)
    } else if (portalError is PortalError.ExpiredError) {
      val title = context.getString(portalError.titleResId)
      val message = context.getString(portalError.mesResId)
      ErrorData(portalError, title, message)
    } else {
      val title = context.getString(R.string.portal_error_title_general_base)
      val message = context.getString(R.string.portal_error_message_general_base)
      ErrorData(portalError, title, message)
    }
  }
}
