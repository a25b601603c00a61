/*
 * Room database over four entity tables at schema version 4, exposing one DAO, with no schema
 * export.
 */
package com.privetro.lichvannien.model.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [(Star28::class), (WallPaper::class), (MemoryDay::class), Quote::class], version
= 4, exportSchema = false) abstract class VannienDatabase : RoomDatabase() {
    abstract fun vannienDao(): VannienDao?
}
