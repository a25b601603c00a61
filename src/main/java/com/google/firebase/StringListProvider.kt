/*
 * Contract for string lists looked up by a remote config key, plus style registration.
 */
package com.google.firebase

interface StringListProvider {
    fun getEntries(remoteConfigKey: String): List<String>
    fun register(style: ListStyle)
    fun isSupported(remoteConfigKey: String): Boolean
    fun isEnabled(remoteConfigKey: String): Boolean
}
