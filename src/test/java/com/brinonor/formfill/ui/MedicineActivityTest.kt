/*
 * Tests MedicineActivity's reminders against a real Room database and WorkManager, started through
 * the androidx start-up provider. Reminders are added through the add dialog and saved
 * asynchronously. Each enabled reminder has work tagged with its id and the worker's class name,
 * and the tests poll the DAO and the list with waitFor until those background steps land.
 * Switching a row off must cancel its work, and deleting must remove only that row. Because the
 * database and WorkManager are process singletons, @After closes and clears them so the next test
 * starts empty. Other tests check that two threads asking at once share one database and that
 * MedicineReminderWorker posts a notification.
 */
package com.brinonor.formfill.ui

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import android.widget.TimePicker
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.brinonor.formfill.R
import com.brinonor.formfill.clickDialogButton
import com.brinonor.formfill.data.AppDatabase
import com.brinonor.formfill.data.MedicineReminder
import com.brinonor.formfill.idle
import com.brinonor.formfill.latestAlertDialog
import com.brinonor.formfill.service.MedicineReminderWorker
import com.brinonor.formfill.view
import com.brinonor.formfill.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.ConcurrentLinkedQueue

@RunWith(RobolectricTestRunner::class)
class MedicineActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dao = AppDatabase.getInstance(app).medicineReminderDao()

    /** WorkManager starts as the app's manifest has it: through the start-up provider. */
    @Before
    fun startWorkManager() {
        // Builds the provider under the authority the merged manifest gives it; that runs the
        // initializers and so creates WorkManager before any activity schedules work.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /**
     * The database, WorkManager and the start-up initializer are process-wide singletons, and
     * Robolectric keeps them from test to test: each test starts on new, empty ones.
     */
    @After
    fun forgetSingletons() {
        // The database is closed before its static reference is dropped; each pair then names a
        // private static field whose nulling makes the next getInstance build afresh.
        AppDatabase.getInstance(app).close()
        listOf(
            AppDatabase::class.java to "INSTANCE", AppInitializer::class.java to "sInstance",
            WorkManagerImpl::class.java to "sDelegatedInstance", WorkManagerImpl::class.java to "sDefaultInstance"
        ).forEach { (type, field) -> type.getDeclaredField(field).apply { isAccessible = true }.set(null, null) }
    }

    private fun open() = Robolectric.buildActivity(MedicineActivity::class.java).setup().get()

    private fun MedicineActivity.add(name: String, dosage: String, hour: Int, minute: Int) {
        view<Button>(R.id.btnAddReminder).performClick()
        val dialog = latestAlertDialog()
        dialog.findViewById<EditText>(R.id.etMedicineName)!!.setText(name)
        dialog.findViewById<EditText>(R.id.etDosage)!!.setText(dosage)
        // hour and minute are set directly on the picker, hour in 0–23, before the positive button
        // saves.
        dialog.findViewById<TimePicker>(R.id.timePicker)!!.apply { this.hour = hour; this.minute = minute }
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
    }

    /** The rows the list shows, laid out as on screen. */
    private fun MedicineActivity.rows() = view<ListView>(R.id.listReminders).let { list ->
        idle()
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The tag "medicine_" plus the reminder's id selects that reminder's work; get() blocks on the
     * returned future.
     */
    private fun works(reminder: MedicineReminder) =
        WorkManager.getInstance(app).getWorkInfosByTag("medicine_${reminder.id}").get()

    /**
     * getAll runs inside runBlocking, so the suspending DAO call can be made from the test thread.
     */
    private fun all() = runBlocking { dao.getAll() }

    @Test
    fun remindersAreListedEarliestFirstAndEachIsDailyWork() {
        val activity = open()
        activity.add("降压药", "每次 1 片", 8, 30)
        activity.add("维生素", "", 7, 5)
        // The saves finish in the background, so the test polls until both rows exist.
        waitFor { all().size == 2 }

        // A second activity loads the reminders from the database, so the order checked comes from
        // loading: 07:05 was added second yet must be listed first.
        val reloaded = open()
        waitFor { reloaded.rows().size == 2 }
        val rows = reloaded.rows()
        assertEquals(listOf("07:05", "08:30"), rows.map { it.findViewById<TextView>(R.id.tvMedicineTime).text.toString() })
        assertEquals("维生素", rows[0].findViewById<TextView>(R.id.tvMedicineName).text.toString())
        all().forEach { reminder ->
            val work = works(reminder).single()
            assertEquals(WorkInfo.State.ENQUEUED, work.state)
            // Each reminder has exactly one work item, still enqueued, and it carries the worker's
            // class name, which WorkManager adds as a tag to every request.
            assertTrue(work.tags.contains(MedicineReminderWorker::class.java.name))
        }
    }

    @Test
    fun aNameIsRequired() {
        val activity = open()
        // A name of spaces only counts as blank.
        activity.add("  ", "每次 1 片", 9, 0)
        assertEquals("请输入药品名称", ShadowToast.getTextOfLatestToast())
        // Gives any save the click might have started time to reach the database before the table
        // is checked to be empty.
        Thread.sleep(100)
        assertEquals(emptyList<MedicineReminder>(), all())
    }

    @Test
    fun switchingOffThenDeletingCancelsTheWork() {
        open().apply {
            add("降压药", "每次 1 片", 8, 30)
            add("维生素", "", 7, 5)
        }
        waitFor { all().size == 2 }
        val activity = open()
        waitFor { activity.rows().size == 2 }
        // Destructured in the DAO's order, which matches the rows: the 07:05 reminder first, the
        // 08:30 one second.
        val (vitamin, pill) = all()

        // Row 1 is the 08:30 reminder.
        activity.rows()[1].findViewById<Switch>(R.id.switchEnabled).performClick()
        // The work is cancelled on the main thread once the row is saved, so wait for both.
        waitFor { !all()[1].enabled && works(pill).single().state == WorkInfo.State.CANCELLED }

        // The row just switched off is deleted, as the user sees it.
        activity.rows()[1].findViewById<Button>(R.id.btnDeleteReminder).performClick()
        // Confirms the delete dialog.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { activity.rows().size == 1 }
        assertEquals(listOf("维生素"), activity.rows().map { it.findViewById<TextView>(R.id.tvMedicineName).text.toString() })
        // The one row left equals the untouched reminder and its work is still enqueued, so
        // switching off and deleting affected only the other.
        assertEquals(listOf(vitamin), all())
        assertEquals(WorkInfo.State.ENQUEUED, works(vitamin).single().state)
    }

    @Test
    fun threadsThatAskAtOnceShareOneDatabase() {
        // Cleared as in @After, so getInstance has to build a database rather than return an
        // existing one.
        AppDatabase.getInstance(app).close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val got = ConcurrentLinkedQueue<AppDatabase>()
        val threads = List(2) { Thread { got += AppDatabase.getInstance(app) } }
        // Both threads find no database and wait at the lock before either builds one.
        synchronized(AppDatabase) {
            threads.forEach { it.start() }
            // BLOCKED, not merely started, shows each thread has reached the lock held by this
            // block.
            waitFor { threads.all { it.state == Thread.State.BLOCKED } }
        }
        threads.forEach { it.join() }
        // A set of size 1 means both threads received the same instance.
        assertEquals(1, got.toSet().size)
    }

    @Test
    fun theWorkerPostsTheMedicineAndItsDosage() {
        // TestListenableWorkerBuilder runs the worker outside WorkManager with exactly this input.
        val worker = TestListenableWorkerBuilder<MedicineReminderWorker>(app)
            .setInputData(workDataOf("medicine_name" to "降压药", "medicine_dosage" to "每次 1 片"))
            .build()
        // startWork returns a future; get waits for the worker's result.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also fails if the worker posted more than one notification.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("该吃药了：降压药", shadowOf(notification).contentTitle.toString())
        assertEquals("每次 1 片", shadowOf(notification).contentText.toString())
    }
}
