/*
 * Extension that forwards a network callback to ConnectivityManager's default-network
 * registration.
 */
package com.google.firebase

import android.net.ConnectivityManager

fun ConnectivityManager.registerDefaultNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) =
    registerDefaultNetworkCallback(networkCallback)
