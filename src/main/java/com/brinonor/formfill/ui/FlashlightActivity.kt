/*
 * Shows one button that turns the device torch on and off through the camera2 CameraManager, with
 * an icon and status text that follow the result. onCreate picks a camera with a flash once.
 * toggle() flips the local isOn flag and asks the system to match it, updateUI() repaints from
 * that flag, and onDestroy() turns the torch off if the flag says it is on.
 */
package com.brinonor.formfill.ui

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brinonor.formfill.R

class FlashlightActivity : AppCompatActivity() {

    private lateinit var btnToggle: Button
    private lateinit var ivIcon: ImageView
    private lateinit var tvStatus: TextView
    /**
     * This is only this activity's own record of the torch state: it starts false and changes only
     * inside toggle().
     */
    private var isOn = false
    private lateinit var cameraManager: CameraManager
    private var cameraId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flashlight)

        btnToggle = findViewById(R.id.btnFlashlightToggle)
        ivIcon = findViewById(R.id.ivFlashlightIcon)
        tvStatus = findViewById(R.id.tvFlashlightStatus)

        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Takes the first camera the system lists with a flash unit. If there is none, cameraId
        // stays null and toggle() does nothing.
        cameraId = cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        }

        btnToggle.setOnClickListener { toggle() }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "手电筒"
    }

    private fun toggle() {
        val id = cameraId ?: return
        // The flag is flipped first so that setTorchMode gets the new target state. On any
        // exception it is flipped back and updateUI() is skipped, so the screen keeps the last
        // state that succeeded.
        isOn = !isOn
        try {
            cameraManager.setTorchMode(id, isOn)
            updateUI()
        } catch (e: Exception) {
            isOn = !isOn
        }
    }

    private fun updateUI() {
        if (isOn) {
            btnToggle.text = "关闭手电筒"
            btnToggle.setBackgroundColor(getColor(R.color.flashlight_off_bg))
            tvStatus.text = "手电筒已开启"
            ivIcon.setImageResource(R.drawable.ic_flashlight_on)
        } else {
            btnToggle.text = "开启手电筒"
            btnToggle.setBackgroundColor(getColor(R.color.primary))
            tvStatus.text = "手电筒已关闭"
            ivIcon.setImageResource(R.drawable.ic_flashlight_off)
        }
    }

    override fun onSupportNavigateUp(): Boolean { finish(); return true }

    override fun onDestroy() {
        super.onDestroy()
        // When isOn is false, leaving never calls setTorchMode. Any error while turning the torch
        // off is swallowed because the activity is already being destroyed.
        if (isOn) {
            // Ensure torch is turned off when leaving
            cameraId?.let {
                try { cameraManager.setTorchMode(it, false) } catch (_: Exception) {}
            }
        }
    }
}
