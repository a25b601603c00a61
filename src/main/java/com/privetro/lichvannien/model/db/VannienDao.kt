/*
 * Room DAO of read-only queries: memory days matched on day and month and split by the solar flag
 * (1 or 0), all memory days, all quotes, and star28 rows by id.
 */
package com.privetro.lichvannien.model.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface VannienDao {
    /**
     * These calls return plain lists synchronously, and Room rejects them on the main thread
     * unless its builder allows it.
     */
    @Query("SELECT * FROM memoryday WHERE solar == 1 AND day == :day AND month == :month")
    open fun memoryDays(day: Int, month: Int): List<MemoryDay>

    @Query("SELECT * FROM star28 WHERE id == :name")
    open fun star28s(name: String?): List<Star28>

    @Query("SELECT * FROM memoryday WHERE solar == 0 AND day == :day AND month == :month")
    open fun memoryDayLunars(day: Int, month: Int): List<MemoryDay>

    @Query("SELECT * FROM memoryday")
    open fun allMemoryDay(): List<MemoryDay>

    @Query("SELECT * FROM quote")
    open fun getQuotes(): List<Quote?>?
}
