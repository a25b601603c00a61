/*
 * Reads android.os.Build fields to give the raw model, a readable device name and a derived
 * identifier string. deviceName puts the capitalized manufacturer in front unless the model
 * already starts with it. deviceId hashes a string built from Build field lengths, together with
 * the serial, into a UUID.
 */
package com.google.firebase

import android.os.Build
import org.apache.commons.lang3.StringUtils
import java.util.UUID

object DeviceInfo {
    @JvmStatic
    val model: String get() = Build.MODEL

    @JvmStatic
    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Example: manufacturer "samsung" with model "SM-G991B" gives "Samsung SM-G991B",
            // while a model that starts with the manufacturer is only capitalized.
            if (StringUtils.startsWith(model, manufacturer)) {
                return capitalize(model)
            } else {
                return capitalize(manufacturer) + " " + model
            }
        }

    @JvmStatic
    val deviceId: String get() {
        val nameBuilder: StringBuilder = StringBuilder()
        // Each appended digit is a field length modulo 10, so the string always has 9 characters.
        nameBuilder.append("35")
            .append(Build.BOARD.length % 10)
            .append(Build.BRAND.length % 10)
            .append(Build.CPU_ABI.length % 10)
            .append(Build.DEVICE.length % 10)
            .append(Build.MANUFACTURER.length % 10)
            .append(Build.MODEL.length % 10)
            .append(Build.PRODUCT.length % 10)
        var devIDShort = nameBuilder.toString()
        var serial: String? = null
        try {
            serial = android.os.Build::class.java.getField("SERIAL").get(null).toString()
            return UUID(
                devIDShort.hashCode().toLong(),
                serial.hashCode().toLong()
            ).toString()
        } catch (e: Exception) {
            // If reading SERIAL throws, the fixed text "serial" is hashed instead.
            serial = "serial"
        }
        return UUID(
            devIDShort.hashCode().toLong(),
            serial.hashCode().toLong()
        ).toString()
    }

    @JvmStatic
    fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else Character.toUpperCase(first).toString() + s.substring(
            1
        )
    }
}
