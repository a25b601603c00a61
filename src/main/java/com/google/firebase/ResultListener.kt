/*
 * Declares a contract to register a ResultCallback and return suggestions for a query.
 */
package com.google.firebase

interface ResultListener {
    fun register(
        callback: ResultCallback
    )

    fun suggest(
        query: String
    ): List<String>
}
