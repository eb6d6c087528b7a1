/*
 * Tests MagnifierActivity against a fake back camera that CameraX can open under Robolectric, and
 * tests its camera-permission flow. addBackCamera registers the characteristics CameraX reads.
 * cameraState reads the activity's private camera field by reflection, so the tests can wait for
 * CameraX to open or close it. The preview test moves the zoom slider, freezes the picture and
 * checks that the camera closes and the zoom label holds while frozen. It then unfreezes and
 * checks that the camera reopens and the zoom set meanwhile takes effect. The other test refuses
 * the permission and expects a toast and the activity finishing.
 */
package com.brinonor.formfill.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraState
import com.brinonor.formfill.R
import com.brinonor.formfill.view
import com.brinonor.formfill.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder

@RunWith(RobolectricTestRunner::class)
class MagnifierActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A back camera as the camera service reports it, and the permission to use it. */
    private fun addBackCamera() {
        // The lens facing, hardware level, sensor orientation, maximum digital zoom and active
        // array size set below are what the camera service reports; the maximum of 8 is the 8.0x
        // the slider reaches at its top.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = shadowOf(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f)
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1280, 720))
        // Three output sizes for each of three formats give CameraX streams to choose from.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().apply {
                // 0x21: the HAL's BLOB, which JPEG is made from
                listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888, 0x21).forEach { format ->
                    listOf(Size(320, 240), Size(640, 480), Size(1280, 720)).forEach { addOutputSize(format, it) }
                }
            }.build())
        // Registered under id "0" on the application's camera service, before any activity is
        // built.
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)
    }

    private fun MagnifierActivity.cameraState(): CameraState.Type? {
        // The field is private, so it is opened by reflection; while the camera is still null the
        // state is null, which equals neither OPEN nor CLOSED, so waitFor keeps polling.
        val camera = MagnifierActivity::class.java.getDeclaredField("camera").apply { isAccessible = true }
        return (camera.get(this) as Camera?)?.cameraInfo?.cameraState?.value?.type
    }

    @Test
    fun previewZoomAndFreeze() {
        addBackCamera()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(MagnifierActivity::class.java).setup().get()
        // CameraX opens the camera asynchronously, so the zoom checks wait until the state reports
        // OPEN.
        waitFor { activity.cameraState() == CameraState.Type.OPEN }

        val slider = activity.view<SeekBar>(R.id.seekBarZoom)
        val ratio = activity.view<TextView>(R.id.tvZoomLevel)
        // Progress 50 of 100 shows 4.5x, which fits a linear scale from 1x at 0 to the camera's 8x
        // at 100: 1 + 7 × 0.5 = 4.5.
        slider.progress = 50
        assertEquals("4.5x", ratio.text.toString())

        val freeze = activity.view<Button>(R.id.btnFreeze)
        freeze.performClick()
        assertEquals("取消冻结", freeze.text.toString())
        // Freezing releases the camera, so its state moves to CLOSED.
        waitFor { activity.cameraState() == CameraState.Type.CLOSED }
        // While frozen, moving the slider to its end leaves the label at 4.5x; after unfreezing it
        // reads 8.0x, so the position set while frozen is applied once the camera is back.
        slider.progress = 100
        assertEquals("4.5x", ratio.text.toString())

        freeze.performClick()
        assertEquals("冻结画面", freeze.text.toString())
        waitFor { activity.cameraState() == CameraState.Type.OPEN }
        assertEquals("8.0x", ratio.text.toString())
    }

    @Test
    fun aRefusedPermissionClosesTheScreen() {
        // No permission is granted here, so setting the activity up makes it request CAMERA.
        val activity = Robolectric.buildActivity(MagnifierActivity::class.java).setup().get()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // The shadow only records the request, so the denial is delivered by calling
        // onRequestPermissionsResult directly with the recorded code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("需要相机权限才能使用放大镜", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
