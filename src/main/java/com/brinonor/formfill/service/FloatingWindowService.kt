/*
 * Runs a foreground service that keeps a draggable "fill" button over other apps and passes
 * presses of it to the accessibility service. onCreate sets the running flag, posts the ongoing
 * notification, and adds the button only when overlay permission is granted. onDestroy removes the
 * button if one was added and clears the flag. The button's touch listener tells drags from
 * clicks: movement beyond the touch slop moves the window through the shared LayoutParams, and a
 * touch that stays within it becomes a click that calls requestFill.
 */
package com.brinonor.formfill.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.brinonor.formfill.R
import com.brinonor.formfill.databinding.FloatingButtonBinding
import kotlin.math.abs

/**
 * 悬浮窗服务 — 在其他应用上面显示“帮我填写”按钮
 */
class FloatingWindowService : Service() {

    private lateinit var windowManager: WindowManager
    private var binding: FloatingButtonBinding? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        // Called before anything else because a service started with startForegroundService must
        // enter the foreground promptly, or the system stops it.
        startForeground(NOTIFICATION_ID, buildNotification())
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // Without the overlay permission the service still runs, but no button can be shown.
        if (Settings.canDrawOverlays(this)) showFloatingButton()
        Toast.makeText(this, R.string.toast_service_started, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        binding?.let { windowManager.removeView(it.root) }
        binding = null
        isRunning = false
        Toast.makeText(this, R.string.toast_service_stopped, Toast.LENGTH_SHORT).show()
        super.onDestroy()
    }

    private fun buildNotification(): Notification {
        // Channels exist only from Android 8 on; re-creating a channel with the same ID does not
        // add a second one, so this is safe to run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(
                CHANNEL_ID, getString(R.string.notification_title), NotificationManager.IMPORTANCE_LOW
            ))
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.notification_title))
            .setContentText(getString(R.string.notification_content))
            .setOngoing(true)
            .build()
    }

    private fun showFloatingButton() {
        val floating = FloatingButtonBinding.inflate(LayoutInflater.from(this))
        // From Android 8, overlays must use TYPE_APPLICATION_OVERLAY, so the window type is picked
        // per version.
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath, so the fields being filled
        // keep their focus and keyboard.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            // With top-start gravity, x and y are pixel offsets from the top-left corner, so the
            // button starts at the left edge, 300 px down. The drag listener edits these same
            // params.
            gravity = Gravity.TOP or Gravity.START
            y = 300
        }
        floating.btnFloatingFill.setOnClickListener { requestFill() }
        floating.btnFloatingFill.setOnTouchListener(dragListener(params, floating.root))
        windowManager.addView(floating.root, params)
        binding = floating
    }

    /** Dragging moves the button. A touch that does not move past the touch slop is a click. */
    private fun dragListener(params: WindowManager.LayoutParams, root: View) = object : View.OnTouchListener {
        // State for one gesture: the window position and raw finger position at ACTION_DOWN, and
        // whether the gesture has turned into a drag.
        private val slop = ViewConfiguration.get(this@FloatingWindowService).scaledTouchSlop
        private var startX = 0
        private var startY = 0
        private var downX = 0f
        private var downY = 0f
        private var moved = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = params.x
                    startY = params.y
                    downX = event.rawX
                    downY = event.rawY
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Raw screen coordinates are used because the view moves under the finger, and
                    // its local coordinates would move with it. Example: with a slop of 16, a move
                    // 10 px right keeps the gesture a possible click; a later move 30 px right
                    // sets moved and places the window at startX + 30.
                    val dx = (event.rawX - downX).toInt()
                    val dy = (event.rawY - downY).toInt()
                    if (abs(dx) > slop || abs(dy) > slop) moved = true
                    if (moved) {
                        params.x = startX + dx
                        params.y = startY + dy
                        windowManager.updateViewLayout(root, params)
                    }
                }
                // Every event is consumed by returning true, so the button's own click handling
                // never runs; this performClick is what reaches requestFill.
                MotionEvent.ACTION_UP -> if (!moved) v.performClick()
            }
            return true
        }
    }

    private fun requestFill() {
        // The instance is set only while the accessibility service is connected, so null means the
        // user has not enabled it.
        val service = FormFillAccessibilityService.instance
        if (service == null) {
            Toast.makeText(this, R.string.toast_permission_required, Toast.LENGTH_SHORT).show()
        } else {
            service.fillForm()
        }
    }

    companion object {
        /** Whether the service is running now, read by FormFillActivity when it is shown. */
        var isRunning = false
            private set
        private const val CHANNEL_ID = "floating_service"
        private const val NOTIFICATION_ID = 1
    }
}
