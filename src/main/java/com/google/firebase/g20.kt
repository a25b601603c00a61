@file:JvmName("g20")

package com.google.firebase

/**
 * Unchecked casts: the receiver must be a pa, or this throws ClassCastException.
 */
public val <T : Any> i20<T>.java: Class<T>
    get() = (this as pa).a() as Class<T>

// Maps primitive classes to their boxed counterparts
public val <T : Any> i20<T>.javaObjectType: Class<T>
    get() {
        val jClass = (this as pa).a()
        // Primitive classes map to their boxed types (int to Integer, void to Void); others return
        // unchanged.
        return (if (jClass.isPrimitive)
            when (jClass.name) {
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.java
                else -> jClass
            }
        else
            jClass) as Class<T>
    }

public val <T : Any> Class<T>.kotlin: i20<T>
    get() = tm0.a(this)
