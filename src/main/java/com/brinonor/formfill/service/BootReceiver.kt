package com.brinonor.formfill.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.brinonor.formfill.ui.PermissionGuideActivity

/**
 * 开机自启动 — 开关打开时，开机后重新显示悬浮按钮
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        val prefs = context.getSharedPreferences(PermissionGuideActivity.PREFS_NAME, Context.MODE_PRIVATE)
        // The same default as the switch on the permission guide: on until the user turns it off.
        if (prefs.getBoolean(PermissionGuideActivity.KEY_AUTO_START_ENABLED, true)) {
            ContextCompat.startForegroundService(context, Intent(context, FloatingWindowService::class.java))
        }
    }
}
