/*
 * Tests PermissionGuideActivity's three rows for the overlay, accessibility and
 * battery-optimization permissions. Each row's status text and button follow system settings that
 * the activity reads when it resumes. Here those settings are changed through Robolectric shadows
 * and the secure settings table, and a pause and resume makes the activity read them again. Each
 * button must launch the matching system settings screen. The second test reaches the guide
 * through the form-fill screen, opens the accessibility explanation and flips the auto-start
 * switch, which must be stored in the guide's preferences.
 */
package com.brinonor.formfill.ui

import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.brinonor.formfill.R
import com.brinonor.formfill.startedFrom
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
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class PermissionGuideActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Clicks through form fill, then its settings button, then the permissions button; startedFrom
     * returns the activity each click launched, and the guide is the value returned.
     */
    private fun openFromFormFill(): PermissionGuideActivity {
        val formFill = Robolectric.buildActivity(FormFillActivity::class.java).setup().get()
        formFill.view<Button>(R.id.btnSettings).performClick()
        startedFrom(formFill, SettingsActivity::class.java)
        formFill.view<Button>(R.id.btnPermissions).performClick()
        return startedFrom(formFill, PermissionGuideActivity::class.java)
    }

    private fun PermissionGuideActivity.status(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun rowsFollowTheSystemSettings() {
        val controller = Robolectric.buildActivity(PermissionGuideActivity::class.java).setup()
        val guide = controller.get()
        listOf(R.id.tvOverlayStatus, R.id.tvAccessibilityStatus, R.id.tvBatteryStatus).forEach {
            // With nothing granted, every status shows empty text.
            assertEquals("", guide.status(it))
        }
        // Each button must be enabled while its permission is off and must launch the system
        // settings screen with the matching action.
        mapOf(
            R.id.btnOverlayPermission to Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            R.id.btnAccessibilityPermission to Settings.ACTION_ACCESSIBILITY_SETTINGS,
            R.id.btnBatteryPermission to Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        ).forEach { (button, action) ->
            assertTrue(guide.view<Button>(button).isEnabled)
            guide.view<Button>(button).performClick()
            // nextStartedActivity removes the recorded intent from the queue, so each loop pass
            // sees only its own button's launch.
            assertEquals(action, shadowOf(guide).nextStartedActivity.action)
        }

        ShadowSettings.setCanDrawOverlays(true)
        // Both secure settings are set: accessibility switched on, and this app's service
        // component listed among the enabled services.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "com.brinonor.formfill/com.brinonor.formfill.service.FormFillAccessibilityService")
        val power = app.getSystemService(Context.POWER_SERVICE) as PowerManager
        shadowOf(power).setIgnoringBatteryOptimizations(app.packageName, true)
        // Pause then resume makes the guide refresh its rows from the settings just changed.
        controller.pause().resume()

        listOf(R.id.tvOverlayStatus, R.id.tvAccessibilityStatus, R.id.tvBatteryStatus).forEach {
            assertEquals("✅ 已开启", guide.status(it))
        }
        // With the service on, its button is disabled.
        assertFalse(guide.view<Button>(R.id.btnAccessibilityPermission).isEnabled)
    }

    @Test
    fun learnMoreAndTheAutoStartSwitch() {
        val guide = openFromFormFill()
        guide.view<Button>(R.id.btnAccessibilityLearnMore).performClick()
        val explain = startedFrom(guide, AccessibilityExplainActivity::class.java)
        assertTrue(explain.view<TextView>(R.id.tvAccessibilityExplainContent).text.contains("一、为什么需要无障碍服务？"))

        val switch = guide.view<SwitchCompat>(R.id.switchAutoStart)
        // With no stored preference, the switch starts checked.
        assertTrue(switch.isChecked)
        switch.performClick()
        val prefs = app.getSharedPreferences(PermissionGuideActivity.PREFS_NAME, Context.MODE_PRIVATE)
        // The default of true means only a stored false lets this pass.
        assertFalse(prefs.getBoolean(PermissionGuideActivity.KEY_AUTO_START_ENABLED, true))
    }
}
