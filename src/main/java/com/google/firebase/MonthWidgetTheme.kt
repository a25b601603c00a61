/*
 * Two month-widget themes, each naming a drawable, two colours and four CellPack cell styles; b
 * and c choose a pack and ask it for the cell of a given weekday. The first pack uses layout c and
 * the other three use layout a, and only the first two packs have null as their third value.
 */
package com.google.firebase

import java.time.DayOfWeek
import com.google.firebase.CellPack
import com.privetro.lichvannien.R

/**
 * From Java, a, b and c are read as d(), e() and f(); the four CellPack values are private and reached
 * only through b and c.
 */
enum class MonthWidgetTheme(
        @get:JvmName("d") val a: Int,
        @get:JvmName("e") val b: Int,
        @get:JvmName("f") val c: Int,
        private val d: CellPack,
        private val e: CellPack,
        private val f: CellPack,
        private val g: CellPack
) {

    DARK(
            R.drawable.h,
            R.color.a,
            R.color.D,
            CellPack(
                    R.layout.c,
                    R.color.D,
                    null,
                    R.color.e,
                    R.color.k),
            CellPack(
                    R.layout.a,
                    R.color.F,
                    null,
                    R.color.c,
                    R.color.i),
            CellPack(
                    R.layout.a,
                    R.color.D,
                    R.color.o,
                    R.color.e,
                    R.color.k),
            CellPack(
                    R.layout.a,
                    R.color.D,
                    R.color.q,
                    R.color.g,
                    R.color.m)
    ),
    /**
     * Same shape as DARK, with LIGHT colour resources in each slot.
     */
    LIGHT(
            R.drawable.q,
            R.color.b,
            R.color.E,
            CellPack(
                    R.layout.c,
                    R.color.E,
                    null,
                    R.color.f,
                    R.color.l),
            
            CellPack(
                R.layout.a,
                R.color.G,
                null,
                R.color.d,
                R.color.j),
            CellPack(
                    R.layout.a,
                    R.color.E,
                    R.color.p,
                    R.color.f,
                    R.color.l),
            CellPack(
                    R.layout.a,
                    R.color.E,
                    R.color.r,
                    R.color.h,
                    R.color.n)
    );
    
    /**
     * Selection outranks today: b(true, true, day) takes g, b(false, true, day) takes f, and
     * b(false, false, day) takes e.
     */
    fun b(
        isSelected: Boolean,
        isToday: Boolean,
        dayOfWeek: DayOfWeek) =
        if (isSelected) g.cellForDay(dayOfWeek)
        else if (isToday) f.cellForDay(dayOfWeek)
        else e.cellForDay(dayOfWeek)
    
    /**
     * Uses the first pack, whose second colour repeats the theme's c, for example R.color.D for
     * DARK.
     */
    fun c(dayOfWeek: DayOfWeek) = d.cellForDay(dayOfWeek)
}
