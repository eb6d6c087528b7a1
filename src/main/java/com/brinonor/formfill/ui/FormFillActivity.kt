/*
 * Hub screen for the floating-window service: two buttons open SettingsActivity and
 * PermissionGuideActivity, and a third starts or stops FloatingWindowService.
 * updateServiceStatus() sets the button label and status text from isServiceRunning and runs after
 * every change to that flag. In onCreate the flag is still false, but onResume always follows and
 * reloads it from FloatingWindowService.isRunning before the user can act.
 */
package com.brinonor.formfill.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brinonor.formfill.R
import com.brinonor.formfill.service.FloatingWindowService

class FormFillActivity : AppCompatActivity() {

    private lateinit var btnSettings: Button
    private lateinit var btnPermissions: Button
    private lateinit var btnToggleService: Button
    private lateinit var tvServiceStatus: TextView
    /**
     * Read back from the service each time the screen is shown, so a service started earlier (or at
     * boot) shows as running and the button stops it.
     */
    private var isServiceRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form_fill)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.card_fill_title)

        btnSettings = findViewById(R.id.btnSettings)
        btnPermissions = findViewById(R.id.btnPermissions)
        btnToggleService = findViewById(R.id.btnToggleService)
        tvServiceStatus = findViewById(R.id.tvServiceStatus)

        btnSettings.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        btnPermissions.setOnClickListener {
            startActivity(Intent(this, PermissionGuideActivity::class.java))
        }

        btnToggleService.setOnClickListener {
            toggleService()
        }

        updateServiceStatus()
    }

    /**
     * This also runs when returning from SettingsActivity or PermissionGuideActivity, so a service
     * started or stopped elsewhere in the meantime is picked up.
     */
    override fun onResume() {
        super.onResume()
        isServiceRunning = FloatingWindowService.isRunning
        updateServiceStatus()
    }

    /**
     * Chooses between start and stop using the flag. The flag is set without waiting for the
     * service to react.
     */
    private fun toggleService() {
        if (isServiceRunning) {
            stopService(Intent(this, FloatingWindowService::class.java))
            isServiceRunning = false
        } else {
            startService(Intent(this, FloatingWindowService::class.java))
            isServiceRunning = true
        }
        updateServiceStatus()
    }

    /**
     * It reads only the flag and never queries the service, so it shows whatever isServiceRunning
     * last held: true gives the stop label, false gives the start label.
     */
    private fun updateServiceStatus() {
        if (isServiceRunning) {
            btnToggleService.text = getString(R.string.btn_stop_service)
            tvServiceStatus.text = "✅ 服务运行中"
        } else {
            btnToggleService.text = getString(R.string.btn_start_service)
            tvServiceStatus.text = "⭕ 服务未运行"
        }
    }

    /**
     * The up arrow enabled in onCreate simply closes this screen instead of navigating to a
     * declared parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
