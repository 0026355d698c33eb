/*
 * Wraps a ConnectivityManager so ErrorMessageMapper can check the active network.
 */
package app.tracking

import android.net.ConnectivityManager

class ConnectivityHolder(internal val connectivityManager: ConnectivityManager)
