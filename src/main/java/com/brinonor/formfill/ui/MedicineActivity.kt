/*
 * Lets the user add, switch on or off, and delete daily medicine reminders, keeping them in the
 * app database and in WorkManager. onCreate wires an adapter to the shared in-memory reminders
 * list and loads all rows. Each later change follows the same order inside lifecycleScope: the
 * database write runs on Dispatchers.IO, then the list is updated on the main thread, the adapter
 * is notified, and work is scheduled or cancelled. Work is keyed by the tag "medicine_<id>", so a
 * reminder needs its database id before scheduleWork runs.
 */
package com.brinonor.formfill.ui

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ListView
import android.widget.TimePicker
import android.widget.Toast
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.work.workDataOf
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.brinonor.formfill.R
import com.brinonor.formfill.data.AppDatabase
import com.brinonor.formfill.data.MedicineReminder
import com.brinonor.formfill.service.MedicineReminderWorker
import android.os.Bundle
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MedicineActivity : AppCompatActivity() {

    private lateinit var db: AppDatabase
    /**
     * The adapter holds this same list object, so it is only changed on the main thread, and every
     * change is followed by notifyDataSetChanged.
     */
    private val reminders = mutableListOf<MedicineReminder>()

    private lateinit var listReminders: ListView
    private lateinit var btnAddReminder: Button
    private lateinit var adapter: MedicineAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medicine)

        supportActionBar?.apply {
            title = "用药提醒"
            setDisplayHomeAsUpEnabled(true)
        }

        db = AppDatabase.getInstance(this)
        listReminders = findViewById(R.id.listReminders)
        btnAddReminder = findViewById(R.id.btnAddReminder)

        adapter = MedicineAdapter(reminders,
            onToggle = { reminder, enabled -> toggleReminder(reminder, enabled) },
            onDelete = { reminder -> deleteReminder(reminder) }
        )
        listReminders.adapter = adapter

        // The load is asynchronous, so the list shows empty until the IO query returns.
        loadReminders()

        btnAddReminder.setOnClickListener { showAddDialog() }
    }

    private fun loadReminders() {
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) { db.medicineReminderDao().getAll() }
            // Clearing first makes a reload replace the rows rather than duplicate them.
            reminders.clear()
            reminders.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    private fun showAddDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_add_reminder, null)
        val etName = view.findViewById<EditText>(R.id.etMedicineName)
        val etDosage = view.findViewById<EditText>(R.id.etDosage)
        val timePicker = view.findViewById<TimePicker>(R.id.timePicker)
        timePicker.setIs24HourView(true)

        AlertDialog.Builder(this)
            .setTitle("添加用药提醒")
            .setView(view)
            .setPositiveButton("保存") { _, _ ->
                val name = etName.text.toString().trim()
                // An empty name shows a toast and returns without saving; an empty dosage is
                // accepted.
                if (name.isEmpty()) {
                    Toast.makeText(this, "请输入药品名称", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                // The hour getter returns 0–23, matching Calendar.HOUR_OF_DAY in scheduleWork.
                val hour = timePicker.hour
                val minute = timePicker.minute
                val dosage = etDosage.text.toString().trim()

                saveReminder(MedicineReminder(name = name, dosage = dosage, hour = hour, minute = minute))
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun saveReminder(reminder: MedicineReminder) {
        lifecycleScope.launch {
            val id = withContext(Dispatchers.IO) { db.medicineReminderDao().insert(reminder) }
            // The inserted row id is narrowed from Long to Int and copied in. Scheduling must use
            // this copy, because the work tag is built from the id.
            val saved = reminder.copy(id = id.toInt())
            reminders.add(saved)
            adapter.notifyDataSetChanged()
            scheduleWork(saved)
            // Only the minute is zero-padded, so 8:05 shows as "8:05", not "8:5".
            val minuteText = String.format("%02d", reminder.minute)
            Toast.makeText(
                this@MedicineActivity,
                "已添加：${reminder.name} ${reminder.hour}:${minuteText}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun toggleReminder(reminder: MedicineReminder, enabled: Boolean) {
        lifecycleScope.launch {
            val updated = reminder.copy(enabled = enabled)
            withContext(Dispatchers.IO) { db.medicineReminderDao().update(updated) }
            // The entry is found by id rather than by equality, because the enabled flag differs
            // after the copy.
            val idx = reminders.indexOfFirst { it.id == reminder.id }
            if (idx >= 0) reminders[idx] = updated
            // Rebinds the row, so its delete button holds the updated reminder.
            adapter.notifyDataSetChanged()
            // Disabling only cancels the work; the row stays in the database with enabled false.
            if (enabled) scheduleWork(updated) else cancelWork(reminder)
        }
    }

    private fun deleteReminder(reminder: MedicineReminder) {
        AlertDialog.Builder(this)
            .setTitle("删除提醒")
            .setMessage("确定删除「${reminder.name}」的提醒？")
            .setPositiveButton("删除") { _, _ ->
                lifecycleScope.launch {
                    // The row is deleted before its work is cancelled and it is removed from the
                    // shown list.
                    withContext(Dispatchers.IO) { db.medicineReminderDao().delete(reminder) }
                    cancelWork(reminder)
                    reminders.remove(reminder)
                    adapter.notifyDataSetChanged()
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun scheduleWork(reminder: MedicineReminder) {
        // The same string is used both as a tag and as the unique work name, giving one periodic
        // job per reminder id.
        val tag = "medicine_${reminder.id}"
        WorkManager.getInstance(this).cancelAllWorkByTag(tag)

        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, reminder.hour)
            set(Calendar.MINUTE, reminder.minute)
            set(Calendar.SECOND, 0)
            // Time already passed today: first run tomorrow
            if (before(now)) add(Calendar.DAY_OF_MONTH, 1)
        }
        // For example, at 20:30 a reminder for 08:00 is moved to tomorrow, giving 11.5 h, or
        // 41,400,000 ms. The milliseconds of the current time are kept, because only SECOND is
        // zeroed.
        val delayMs = target.timeInMillis - now.timeInMillis

        val data = workDataOf("medicine_name" to reminder.name, "medicine_dosage" to reminder.dosage)

        // After the initial delay, the job repeats once per day, within the timing limits of
        // WorkManager periodic work.
        val request = PeriodicWorkRequest.Builder(MedicineReminderWorker::class.java, 1, TimeUnit.DAYS)
            .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .addTag(tag)
            .build()

        // REPLACE drops any queued job with the same name, so rescheduling after a toggle does not
        // stack jobs.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            tag,
            ExistingPeriodicWorkPolicy.REPLACE,
            request
        )
    }

    /**
     * Uses the same tag format as scheduleWork; if nothing is queued under it, the call has
     * nothing to cancel.
     */
    private fun cancelWork(reminder: MedicineReminder) {
        WorkManager.getInstance(this).cancelAllWorkByTag("medicine_${reminder.id}")
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow closes this screen and returns to the previous one.
        finish()
        return true
    }
}
