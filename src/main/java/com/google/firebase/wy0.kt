package com.google.firebase

import java.time.DayOfWeek
import com.google.firebase.CellPack as g9
import com.privetro.lichvannien.R.color as vh0
import com.privetro.lichvannien.R.drawable as dk0
import com.privetro.lichvannien.R.layout as tj0

/**
 * From Java, a, b and c are read as d(), e() and f(); the four g9 values are private and reached
 * only through b and c.
 */
enum class wy0(
        @get:JvmName("d") val a: Int,
        @get:JvmName("e") val b: Int,
        @get:JvmName("f") val c: Int,
        private val d: g9,
        private val e: g9,
        private val f: g9,
        private val g: g9
) {

    DARK(
            dk0.h,
            vh0.a,
            vh0.D,
            g9(
                    tj0.c,
                    vh0.D,
                    null,
                    vh0.e,
                    vh0.k),
            g9(
                    tj0.a,
                    vh0.F,
                    null,
                    vh0.c,
                    vh0.i),
            g9(
                    tj0.a,
                    vh0.D,
                    vh0.o,
                    vh0.e,
                    vh0.k),
            g9(
                    tj0.a,
                    vh0.D,
                    vh0.q,
                    vh0.g,
                    vh0.m)
    ),
    LIGHT(
            dk0.q,
            vh0.b,
            vh0.E,
            g9(
                    tj0.c,
                    vh0.E,
                    null,
                    vh0.f,
                    vh0.l),
            
            g9(
                tj0.a,
                vh0.G,
                null,
                vh0.d,
                vh0.j),
            g9(
                    tj0.a,
                    vh0.E,
                    vh0.p,
                    vh0.f,
                    vh0.l),
            g9(
                    tj0.a,
                    vh0.E,
                    vh0.r,
                    vh0.h,
                    vh0.n)
    );
    
    /**
     * Selection takes priority over today: a selected day uses g even when it is today, otherwise
     * today uses f and any other day e.
     */
    fun b(
        isSelected: Boolean,
        isToday: Boolean,
        dayOfWeek: DayOfWeek) =
        if (isSelected) g.cellForDay(dayOfWeek)
        else if (isToday) f.cellForDay(dayOfWeek)
        else e.cellForDay(dayOfWeek)
    
    /**
     * Ignores both selection and today state.
     */
    fun c(dayOfWeek: DayOfWeek) = d.cellForDay(dayOfWeek)
}
