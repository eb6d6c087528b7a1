/*
 * Shows the back camera's live preview as a magnifier, with a seek bar for zoom and a button that
 * freezes the view. onCreate wires the views, starts the camera once CAMERA permission is held or
 * asks for it, and startCamera binds a Preview to the activity lifecycle. applyZoom turns seek-bar
 * progress into a zoom ratio for the bound camera. Freezing unbinds every use case and unfreezing
 * calls startCamera again, so `isFrozen`, `camera` and `cameraProvider` are shared by these paths.
 */
package com.brinonor.formfill.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brinonor.formfill.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MagnifierActivity : AppCompatActivity() {

    private lateinit var previewView: PreviewView
    private lateinit var seekBarZoom: SeekBar
    private lateinit var tvZoomLevel: TextView
    private lateinit var btnFreeze: Button
    private lateinit var cameraExecutor: ExecutorService
    /**
     * While true, seek-bar moves are ignored and the camera stays unbound until the button is
     * pressed again.
     */
    private var isFrozen = false
    /**
     * Stays null until the first bind succeeds, and applyZoom returns early until then.
     */
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_magnifier)

        supportActionBar?.title = "放大镜"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        previewView = findViewById(R.id.previewView)
        seekBarZoom = findViewById(R.id.seekBarZoom)
        tvZoomLevel = findViewById(R.id.tvZoomLevel)
        btnFreeze = findViewById(R.id.btnFreeze)

        cameraExecutor = Executors.newSingleThreadExecutor()

        // When permission is missing, the camera starts later from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }

        seekBarZoom.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Zoom changes made while frozen are not applied now, but startCamera reads the
                // seek bar's current progress when unfreezing.
                if (!isFrozen) applyZoom(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        btnFreeze.setOnClickListener {
            isFrozen = !isFrozen
            if (isFrozen) {
                // Unbinding stops the preview use case, and the `camera` reference is left as is
                // until the next bind replaces it.
                cameraProvider?.unbindAll()
                btnFreeze.text = "取消冻结"
            } else {
                startCamera()
                btnFreeze.text = "冻结画面"
            }
        }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so it can touch views and bind to this
        // activity's lifecycle.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // Clears any earlier binding, so each unfreeze binds a fresh preview instead of
                // adding a second one.
                cameraProvider?.unbindAll()
                camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview)
                // Reapplies the seek bar's current position to the newly bound camera, since the
                // new binding does not carry the old zoom over.
                applyZoom(seekBarZoom.progress)
            } catch (e: Exception) {
                Toast.makeText(this, "相机启动失败", Toast.LENGTH_SHORT).show()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun applyZoom(progress: Int) {
        val cam = camera ?: return
        // The zoom state can be null before the camera reports it, so the range falls back to 1 to
        // 8.
        val maxZoom = cam.cameraInfo.zoomState.value?.maxZoomRatio ?: 8f
        val minZoom = cam.cameraInfo.zoomState.value?.minZoomRatio ?: 1f
        // Progress is scaled against 100. For example, min 1, max 8 and progress 50 give 1 + 7 ×
        // 0.5 = 4.5, shown as "4.5x".
        val ratio = minZoom + (maxZoom - minZoom) * progress / 100f
        cam.cameraControl.setZoomRatio(ratio)
        tvZoomLevel.text = String.format("%.1fx", ratio)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial, an empty result or any other request code ends the activity after the toast.
        if (requestCode == REQUEST_CAMERA && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            Toast.makeText(this, "需要相机权限才能使用放大镜", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean { finish(); return true }
    override fun onDestroy() { super.onDestroy(); cameraExecutor.shutdown() }
    companion object { private const val REQUEST_CAMERA = 1001 }
}
