/*
 * Stores one medicine reminder as a Room row, with its daily time split into hour and minute.
 */
package com.brinonor.formfill.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "medicine_reminder")
data class MedicineReminder(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val dosage: String,
    val hour: Int,
    val minute: Int,
    val enabled: Boolean = true
)
