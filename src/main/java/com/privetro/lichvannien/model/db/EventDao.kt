/*
 * Room data-access interface for Event rows and WallPaper rows, with Room generating the SQL
 * bindings. Most event lists sort by start_time, a text column. Several queries match a given
 * userId or user_id 0, so rows with user_id 0 reach every user. The is_sync flag separates changed
 * rows from synced ones.
 */
package com.privetro.lichvannien.model.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface EventDao {

    @Insert
    fun insert(event: Event): Long


    @Update
    fun update(event: Event)

    @Insert
    fun insert(wallPaper: WallPaper)

    @Delete
    fun delete(wallPaper: WallPaper)

    @Delete
    fun delete(event: Event)

    @Query("SELECT * FROM Event WHERE event_type= :eventType ORDER BY start_time DESC")
    fun events(eventType: String): List<Event>

    @Query("SELECT * FROM Event  ORDER BY start_time DESC")
    fun allEvents(): List<Event>

    /**
     * Room stores the Boolean is_sync as 0 or 1. Rows whose is_sync or user_id is NULL drop out,
     * since comparing NULL is never true.
     */
    @Query("SELECT * FROM Event  WHERE is_sync = 0 AND user_id != 0 ORDER BY start_time DESC")
    fun allUnknowEvents(): List<Event>


    @Query("SELECT * FROM Event  WHERE is_sync = :isSync AND user_id = :userId ORDER BY start_time DESC")
    fun eventsChanged(isSync: Boolean, userId: Int?): List<Event>


    /**
     * If userId is null, only rows with user_id 0 match, because user_id = NULL never holds.
     */
    @Query("SELECT * FROM Event  WHERE is_sync = :isSync AND (user_id = :userId or user_id = 0) ORDER BY start_time DESC")
    fun eventsNew(isSync: Boolean, userId: Int?): List<Event>


    @Query("SELECT * FROM Event WHERE (event_type= :userName) and (user_id = :userId or user_id = 0) ORDER BY start_time ASC")
    fun eventsByUser(userName: String, userId: Int?): List<Event>


    /**
     * Returns each month_year string once, for one event type.
     */
    @Query("SELECT distinct(month_year) FROM Event where event_type= :eventType and (user_id = :userId or user_id = 0) ORDER BY start_time DESC ")
    fun getAllMonthYear(eventType: String, userId: Int?): List<String>

    /**
     * BETWEEN is inclusive at both ends and compares text, so start_time strings must sort in time
     * order for the range to work.
     */
    @Query("SELECT * FROM Event WHERE (start_time between :startTime and :endTime) and ((user_id = :userId) or (user_id = 0)) ORDER BY start_time ASC")
    fun eventsinMonth(startTime: String, endTime: String, userId: Int?): List<Event>

    @Query("SELECT * FROM WallPaper")
    fun allWallPapers(): List<WallPaper>

    @Query("SELECT * FROM Event WHERE id= :id")
    fun findByEventId(id: Int): Event

    @Query("SELECT * FROM Event WHERE remote_id= :remoteId")
    fun findByEventRemoteId(remoteId: Int): Event


    /**
     * Sets the flag on every row whose id is listed. An empty list changes nothing.
     */
    @Query("UPDATE Event SET is_sync=:isSync WHERE id IN (:ids)")
    fun updateAllAsSynced(isSync: Boolean, ids: List<Int>)


}
