/*
 * Singleton object whose string form is the text kotlin.Unit.
 */
package com.google.firebase

public object s31 {
    public override fun toString(): String = "kotlin.Unit"
}
