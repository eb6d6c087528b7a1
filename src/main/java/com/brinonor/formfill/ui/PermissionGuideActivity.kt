/*
 * Guides the user through three system grants the app checks for: drawing over other apps, an
 * enabled accessibility service, and exemption from battery optimization. Each button opens the
 * matching system settings screen. updatePermissionStatus reads the real state from the system at
 * creation and on every resume, so coming back from settings refreshes the rows. A granted item
 * shows the granted text and disables its button, and a missing one clears the label and enables
 * the button again. A switch stores an auto-start flag in shared preferences.
 */
package com.brinonor.formfill.ui

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat

import com.brinonor.formfill.R

class PermissionGuideActivity : AppCompatActivity() {

    /**
     * These constants are public, so other code can read the same file and key that the switch
     * writes.
     */
    companion object {
        const val KEY_AUTO_START_ENABLED = "auto_start_enabled"
        const val PREFS_NAME = "app_prefs"
    }

    private lateinit var prefs: SharedPreferences
    private lateinit var btnOverlayPermission: Button
    private lateinit var btnAccessibilityPermission: Button
    private lateinit var btnBatteryPermission: Button
    private lateinit var btnAccessibilityLearnMore: Button
    private lateinit var tvOverlayStatus: TextView
    private lateinit var tvAccessibilityStatus: TextView
    private lateinit var tvBatteryStatus: TextView
    private lateinit var switchAutoStart: SwitchCompat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_guide)

        // MODE_PRIVATE limits the file to this app. It must be opened before the switch below
        // reads from it.
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)

        btnOverlayPermission = findViewById(R.id.btnOverlayPermission)
        btnAccessibilityPermission = findViewById(R.id.btnAccessibilityPermission)
        btnBatteryPermission = findViewById(R.id.btnBatteryPermission)
        btnAccessibilityLearnMore = findViewById(R.id.btnAccessibilityLearnMore)
        tvOverlayStatus = findViewById(R.id.tvOverlayStatus)
        tvAccessibilityStatus = findViewById(R.id.tvAccessibilityStatus)
        tvBatteryStatus = findViewById(R.id.tvBatteryStatus)
        switchAutoStart = findViewById(R.id.switchAutoStart)

        btnOverlayPermission.setOnClickListener { requestOverlayPermission() }
        btnAccessibilityPermission.setOnClickListener { requestAccessibilityPermission() }
        btnBatteryPermission.setOnClickListener { requestBatteryOptimization() }
        btnAccessibilityLearnMore.setOnClickListener {
            startActivity(Intent(this, AccessibilityExplainActivity::class.java))
        }

        // Restore auto-start preference
        switchAutoStart.isChecked = prefs.getBoolean(KEY_AUTO_START_ENABLED, true)
        switchAutoStart.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit().putBoolean(KEY_AUTO_START_ENABLED, isChecked).apply()
        }

        updatePermissionStatus()
    }

    /**
     * The buttons open system settings screens that return here, so changes made there show up
     * without restarting the activity.
     */
    override fun onResume() {
        super.onResume()
        updatePermissionStatus()
    }

    private fun requestOverlayPermission() {
        // The package URI opens this app's own overlay entry rather than the full list of apps.
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:$packageName")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun requestAccessibilityPermission() {
        // This opens only the general accessibility list, and the user has to find and enable the
        // service there.
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun requestBatteryOptimization() {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This action takes the package from the data URI and prompts for an exemption for this
        // app.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    /**
     * A button stays disabled only while its grant holds, so revoking a grant in settings enables
     * the button again on the next resume.
     */
    private fun updatePermissionStatus() {
        val overlayGranted = checkOverlayPermission()
        if (overlayGranted) {
            tvOverlayStatus.text = getString(R.string.permission_granted)
            btnOverlayPermission.isEnabled = false
        } else {
            tvOverlayStatus.text = ""
            btnOverlayPermission.isEnabled = true
        }

        val accessibilityGranted = checkAccessibilityPermission()
        if (accessibilityGranted) {
            tvAccessibilityStatus.text = getString(R.string.permission_granted)
            btnAccessibilityPermission.isEnabled = false
        } else {
            tvAccessibilityStatus.text = ""
            btnAccessibilityPermission.isEnabled = true
        }

        val batteryOk = checkBatteryOptimization()
        if (batteryOk) {
            tvBatteryStatus.text = getString(R.string.permission_granted)
            btnBatteryPermission.isEnabled = false
        } else {
            tvBatteryStatus.text = ""
            btnBatteryPermission.isEnabled = true
        }
    }

    private fun checkOverlayPermission(): Boolean {
        return Settings.canDrawOverlays(this)
    }

    private fun checkAccessibilityPermission(): Boolean {
        var accessibilityEnabled = 0
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
        } catch (_: Settings.SettingNotFoundException) {
            // If the setting does not exist, accessibility is treated as off.
            return false
        }

        if (accessibilityEnabled == 1) {
            val settingValue = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            // The value is a colon-separated list of component names such as "package/service". If
            // nothing is enabled the value is null, and the safe call then yields false. The check
            // passes if the package name appears anywhere in the string.
            return settingValue?.contains(packageName) == true
        }
        return false
    }

    private fun checkBatteryOptimization(): Boolean {
        // This returns true once the user has exempted this app, and the battery row then shows
        // granted.
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }
}
