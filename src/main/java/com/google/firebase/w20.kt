package com.google.firebase

import android.content.Context
import java.util.Locale

object w20 {
    @JvmStatic
    fun a(ctx: Context): String {
        val defaultValue: String = Locale.getDefault().language
        // The type tested is always String, so only the first branch runs: it reads "lang",
        // defaulting to the device language.
        return when (String::class) {
            String::class -> xf0.a.a(ctx).getString("lang", defaultValue)
            Int::class -> xf0.a.a(ctx).getInt("lang", defaultValue as? Int ?: -1)
            Boolean::class -> xf0.a.a(ctx).getBoolean("lang", defaultValue as? Boolean ?: false)
            Float::class -> xf0.a.a(ctx).getFloat("lang", defaultValue as? Float ?: -1f)
            Long::class -> xf0.a.a(ctx).getLong("lang", defaultValue as? Long ?: -1L)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as String
    }
}
