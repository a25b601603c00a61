package com.google.firebase

import java.io.Serializable
import kotlin.random.Random

abstract class wl0 {

    abstract fun b(): Int

    abstract fun c(p0: Int): Int

    // Shared instance that delegates to a default source and is serialized as a singleton.
    companion object a : wl0(), Serializable {

        private val b: Random = Random.Default

        /**
         * Serialization writes a_2 instead, and reading it back yields the companion, so
         * deserializing never creates a second instance.
         */
        private fun writeReplace(): Any = a_2

        override fun b(): Int = b.nextInt()
        override fun c(p0: Int): Int = b.nextInt(p0)

        private object a_2 : Serializable {

            private const val serialVersionUID: Long = 0L

            private fun readResolve(): Any = wl0
        }
    }
}
