/*
 * Bridges Kotlin and Java class objects: java and javaObjectType read the Java Class behind a
 * KClass by casting it to ClassBasedDeclarationContainer, and kotlin goes the other way through
 * Reflection.getOrCreateKotlinClass. javaObjectType also swaps a primitive class for its wrapper,
 * so the result can describe boxed values.
 */
@file:JvmName("JvmClassMapping")

package com.google.firebase

import java.lang.Boolean as JavaBoolean
import java.lang.Character as JavaCharacter
import java.lang.Byte as JavaByte
import java.lang.Short as JavaShort
import java.lang.Integer as JavaInteger
import java.lang.Float as JavaFloat
import java.lang.Long as JavaLong
import java.lang.Double as JavaDouble
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Unchecked casts: the receiver must be a ClassBasedDeclarationContainer, or this throws ClassCastException.
 */
public val <T : Any> KClass<T>.java: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

// Maps primitive classes to their boxed counterparts
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        // Primitives are matched by Class.getName: int::class gives "int" and returns
        // java.lang.Integer, while a non-primitive class such as String comes back unchanged.
        return (if (jClass.isPrimitive)
            when (jClass.name) {
                "boolean" -> JavaBoolean::class.java
                "char" -> JavaCharacter::class.java
                "byte" -> JavaByte::class.java
                "short" -> JavaShort::class.java
                "int" -> JavaInteger::class.java
                "float" -> JavaFloat::class.java
                "long" -> JavaLong::class.java
                "double" -> JavaDouble::class.java
                "void" -> Void::class.java
                else -> jClass
            }
        else
            jClass) as Class<T>
    }

public val <T : Any> Class<T>.kotlin: KClass<T>
    get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
