@file:JvmName("g20")

package com.google.firebase

import java.lang.Boolean as JavaBoolean
import java.lang.Character as JavaCharacter
import java.lang.Byte as JavaByte
import java.lang.Short as JavaShort
import java.lang.Integer as JavaInteger
import java.lang.Float as JavaFloat
import java.lang.Long as JavaLong
import java.lang.Double as JavaDouble
import kotlin.jvm.internal.ClassBasedDeclarationContainer as pa
import kotlin.jvm.internal.Reflection as tm0
import kotlin.reflect.KClass as i20

/**
 * Unchecked casts: the receiver must be a pa, or this throws ClassCastException.
 */
public val <T : Any> i20<T>.java: Class<T>
    get() = (this as pa).jClass as Class<T>

// Maps primitive classes to their boxed counterparts
public val <T : Any> i20<T>.javaObjectType: Class<T>
    get() {
        val jClass = (this as pa).jClass
        // Primitive classes map to their boxed types (int to Integer, void to Void); others return
        // unchanged.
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

public val <T : Any> Class<T>.kotlin: i20<T>
    get() = tm0.getOrCreateKotlinClass(this) as i20<T>
