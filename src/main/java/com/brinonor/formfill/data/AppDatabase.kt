package com.brinonor.formfill.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [MedicineReminder::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun medicineReminderDao(): MedicineReminderDao

    companion object {
        @Volatile private var INSTANCE: AppDatabase? = null

        /**
         * Volatile so a write made under the lock is visible to threads that read INSTANCE without
         * locking. INSTANCE is read again under the lock, so a thread that waited there takes the
         * database the first one built.
         */
        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                // Uses the application context so the singleton never holds an Activity.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "elder_helper.db"
                ).build().also { INSTANCE = it }
            }
    }
}
