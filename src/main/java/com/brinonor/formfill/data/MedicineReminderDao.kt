/*
 * Room queries for medicine reminders; every call suspends, so callers run them from coroutines.
 */
package com.brinonor.formfill.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MedicineReminderDao {
    @Query("SELECT * FROM medicine_reminder ORDER BY hour, minute")
    suspend fun getAll(): List<MedicineReminder>

    /**
     * REPLACE overwrites a row with the same id; an id of 0 lets Room generate one, and the new
     * row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(reminder: MedicineReminder): Long

    @Update
    suspend fun update(reminder: MedicineReminder)

    @Delete
    suspend fun delete(reminder: MedicineReminder)
}
