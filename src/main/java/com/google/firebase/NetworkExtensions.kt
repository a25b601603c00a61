/*
 * Thin ConnectivityManager and NetworkCapabilities extensions that pass their arguments straight
 * to platform calls of similar name.
 */
package com.google.firebase

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getCapabilities(network: Network?) = getNetworkCapabilities(
    network
)

fun NetworkCapabilities.hasCapability(capability: Int) = hasCapability(capability)


fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
