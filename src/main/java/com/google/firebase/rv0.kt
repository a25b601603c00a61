/*
 * Declares an internal open subclass of qv0 adding no members.
 */
package com.google.firebase

internal open class rv0 : qv0() {
}
