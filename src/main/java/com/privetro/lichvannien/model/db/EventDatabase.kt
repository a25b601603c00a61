/*
 * Room database version 50 over five entity tables, reached through eventDao. With exportSchema
 * false, no schema file is written.
 */
package com.privetro.lichvannien.model.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [Event::class, WallPaper::class, Contact::class, Calendar::class, CalendarYear::class],
    version = 50,
    exportSchema = false
)
abstract class EventDatabase : RoomDatabase() {

    abstract fun eventDao(): EventDao

}
