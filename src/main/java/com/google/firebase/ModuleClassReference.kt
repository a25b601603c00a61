/*
 * Wraps a Java class as a JavaClassProvider. Equality and hashing depend only on the wrapped
 * class, and toString reports that Kotlin reflection is missing.
 */
package com.google.firebase

public class ModuleClassReference(private val jClass: Class<*>, private val moduleName: String) :
    JavaClassProvider {
    override fun getJavaClass(): Class<*> = jClass
    override fun equals(other: Any?): Boolean = other is ModuleClassReference && getJavaClass() == other.getJavaClass()

    override fun hashCode(): Int = getJavaClass().hashCode()

    override fun toString(): String = "${getJavaClass()} (Kotlin reflection is not available)"
}
