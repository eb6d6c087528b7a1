/*
 * Drives FlashlightActivity under Robolectric against a shadowed CameraManager. It checks that the
 * toggle button switches the torch on camera "0" on and off, and that the status text, button
 * label and icon stay in step with it. The state helper reads those three views into one list, so
 * each step is compared in a single assertion. One test also checks that tearing the activity down
 * switches a lit torch off. The other checks that a click changes nothing when no camera is
 * registered.
 */
package com.brinonor.formfill.ui

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.brinonor.formfill.R
import com.brinonor.formfill.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class FlashlightActivityTest {

    /**
     * The CameraManager comes from the Robolectric application; cameras added to its shadow and
     * torch modes read back from it are what the assertions rely on.
     */
    private val cameras = RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE) as CameraManager

    /**
     * createdFromResId gives the drawable resource the icon was built from, so the icon is
     * compared by resource id rather than by pixels.
     */
    private fun FlashlightActivity.state() = listOf(
        view<TextView>(R.id.tvFlashlightStatus).text.toString(),
        view<Button>(R.id.btnFlashlightToggle).text.toString(),
        shadowOf(view<ImageView>(R.id.ivFlashlightIcon).drawable).createdFromResId
    )

    @Test
    fun theButtonSwitchesTheTorchAndClosingSwitchesItOff() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // FLASH_INFO_AVAILABLE set to true reports the camera as having a flash; it is registered
        // before setup so the activity finds it when created.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(cameras).addCamera("0", characteristics)
        val controller = Robolectric.buildActivity(FlashlightActivity::class.java).setup()
        val activity = controller.get()
        val button = activity.view<Button>(R.id.btnFlashlightToggle)

        button.performClick()
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        // After one click the torch on camera "0" is lit and all three views show the on state.
        assertEquals(listOf("手电筒已开启", "关闭手电筒", R.drawable.ic_flashlight_on), activity.state())

        button.performClick()
        assertFalse(shadowOf(cameras).getTorchMode("0"))
        assertEquals(listOf("手电筒已关闭", "开启手电筒", R.drawable.ic_flashlight_off), activity.state())

        // The third click lights the torch again, so the final check shows that teardown, not the
        // button, switches it off.
        button.performClick()
        controller.pause().stop().destroy()
        assertFalse(shadowOf(cameras).getTorchMode("0"))
    }

    @Test
    fun withoutACameraTheButtonDoesNothing() {
        // No camera is added in this test, so the activity starts with no torch to control.
        val activity = Robolectric.buildActivity(FlashlightActivity::class.java).setup().get()
        val before = activity.state()
        activity.view<Button>(R.id.btnFlashlightToggle).performClick()
        assertEquals(before, activity.state())
    }
}
