/*
 * Posts a high-priority reminder for one medicine when WorkManager runs this worker. The name and
 * dosage come from the work's input data and fall back to empty strings. From Android 8 on, the
 * channel is created on each run before posting. The only outcome returned is success, so
 * WorkManager has nothing to retry.
 */
package com.brinonor.formfill.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brinonor.formfill.R

/**
 * 用药提醒 — 每天到点由 WorkManager 运行，发出一条写着药名和用量的通知
 */
class MedicineReminderWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // The keys are the ones MedicineActivity puts into the work's input data.
        val name = inputData.getString("medicine_name") ?: ""
        val dosage = inputData.getString("medicine_dosage") ?: ""
        val context = applicationContext
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // IMPORTANCE_HIGH on the channel covers Android 8 and later, and PRIORITY_HIGH on the
        // notification covers older versions. Both are set so the reminder gets high priority on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = context.getString(R.string.notification_channel_desc)
            manager.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("该吃药了：$name")
            .setContentText(dosage)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
        // One notification per medicine, so a reminder not yet read is replaced the next day.
        manager.notify(name.hashCode(), notification)
        return Result.success()
    }

    companion object {
        private const val CHANNEL_ID = "medicine_reminder"
    }
}
