/*
 * Tests the floating button, the accessibility fill and the boot receiver against shadowed windows
 * and nodes. Each test first saves a fixed set of preset details and grants overlay permission,
 * and every service built through the helpers is destroyed afterwards. Fields are modelled as
 * another app's empty inputs whose text equals their hint, placed under one application window
 * that the connected accessibility service reports. Results are read from the actions recorded on
 * each node, from the latest toast and from TaskStore.
 */
package com.brinonor.formfill.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityWindowInfo
import android.widget.Button
import android.widget.TextView
import com.brinonor.formfill.R
import com.brinonor.formfill.data.TaskStore
import com.brinonor.formfill.data.UserDataStore
import com.brinonor.formfill.data.UserPresetData
import com.brinonor.formfill.idle
import com.brinonor.formfill.ui.FormFillActivity
import com.brinonor.formfill.ui.PermissionGuideActivity
import com.brinonor.formfill.view
import com.brinonor.formfill.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class FloatingFillTest {

    private val app = RuntimeEnvironment.getApplication()
    private val saved = UserPresetData("张三", "13800000000", "北京市朝阳区1号", "110101194001011234", "zs@example.com")
    /**
     * Kept so stopServices can destroy them. Destroying them runs their onDestroy cleanup, which
     * removes the floating view and clears the static instance and running flag.
     */
    private val services = mutableListOf<ServiceController<*>>()

    @Before
    fun saveDetails() {
        runBlocking { UserDataStore(app).saveUserData(saved) }
        // Without this permission, onCreate skips showFloatingButton and floatingButtons() finds
        // nothing.
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun stopServices() = services.forEach { it.destroy() }

    /** The floating buttons among the windows on screen. */
    private fun floatingButtons(): List<Button> =
        (shadowOf(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager) as ShadowWindowManagerImpl).views
            .mapNotNull { it.findViewById(R.id.btnFloatingFill) }

    /** Starts the floating button as FormFillActivity asks for it and returns the button. */
    private fun startFloatingButton(): Button {
        val activity = Robolectric.buildActivity(FormFillActivity::class.java).setup().get()
        activity.view<Button>(R.id.btnToggleService).performClick()
        val intent = shadowOf(app).nextStartedService
        // Built from the intent the activity asked the system to start; startCommand(0, 1) passes
        // no flags and start ID 1.
        services += Robolectric.buildService(FloatingWindowService::class.java, intent).create().startCommand(0, 1)
        return floatingButtons().single()
    }

    /** The accessibility service as the system binds it once the user has enabled it. */
    private fun connectAccessibility(vararg windows: AccessibilityWindowInfo): FormFillAccessibilityService {
        val controller = Robolectric.buildService(FormFillAccessibilityService::class.java).create()
        services += controller
        val service = controller.get()
        // onServiceConnected is protected, so it is invoked by reflection to publish the instance
        // that the floating button looks up.
        FormFillAccessibilityService::class.java.getDeclaredMethod("onServiceConnected")
            .apply { isAccessible = true }.invoke(service)
        shadowOf(service).setWindows(windows.toList())
        return service
    }

    /** A field of another app as a device reports it: empty, so its text is its hint. */
    private fun field(hint: String, editable: Boolean = true) = AccessibilityNodeInfo.obtain().apply {
        packageName = "com.example.shop"
        text = hint
        hintText = hint
        isEditable = editable
    }

    private fun window(vararg nodes: AccessibilityNodeInfo) = AccessibilityWindowInfo.obtain().apply {
        val root = AccessibilityNodeInfo.obtain()
        nodes.forEach { shadowOf(root).addChild(it) }
        shadowOf(this).setRoot(root)
        shadowOf(this).setType(AccessibilityWindowInfo.TYPE_APPLICATION)
    }

    /**
     * Gives null when ACTION_SET_TEXT was not performed on the node, and also when it was
     * performed more than once.
     */
    private fun textSetOn(node: AccessibilityNodeInfo): String? = shadowOf(node).performedActionsWithArgs
        .singleOrNull { it.first == AccessibilityNodeInfo.ACTION_SET_TEXT }
        ?.second?.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE)?.toString()

    @Test
    fun theToggleShowsAndRemovesTheFloatingButton() {
        val activity = Robolectric.buildActivity(FormFillActivity::class.java).setup().get()
        activity.view<Button>(R.id.btnToggleService).performClick()
        // Created but only destroyed later, so the button and the running flag stay in place while
        // the screen is opened again.
        val service = Robolectric.buildService(FloatingWindowService::class.java, shadowOf(app).nextStartedService).create()
        assertEquals("帮我填写", floatingButtons().single().text.toString())
        assertEquals("悬浮按钮已开启", ShadowToast.getTextOfLatestToast())
        assertEquals("✅ 服务运行中", activity.view<TextView>(R.id.tvServiceStatus).text.toString())

        // The screen left and opened again still sees the running service, and its button stops it.
        val reopened = Robolectric.buildActivity(FormFillActivity::class.java).setup().get()
        assertEquals("✅ 服务运行中", reopened.view<TextView>(R.id.tvServiceStatus).text.toString())
        val toggle = reopened.view<Button>(R.id.btnToggleService)
        toggle.performClick()
        // The toggle only requests the stop; destroying the controller carries out what the system
        // would do on that request.
        assertEquals(FloatingWindowService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        assertTrue(floatingButtons().isEmpty())
        assertEquals("悬浮按钮已关闭", ShadowToast.getTextOfLatestToast())
        assertEquals("开启悬浮按钮", toggle.text.toString())
    }

    @Test
    fun pressingTheButtonFillsTheFieldsOfTheAppInFront() {
        val name = field("姓名")
        val phone = field("手机号码")
        val address = field("收货地址")
        val remark = field("备注")
        val label = field("请填写收货信息", editable = false)
        // The label comes first and is not editable, so it checks that non-editable nodes are
        // skipped. The remark hint matches no preset field, so that field must be left untouched.
        connectAccessibility(window(label, name, phone, address, remark))

        startFloatingButton().performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "已帮您填写好了" }

        assertEquals(listOf(saved.name, saved.phone, saved.address), listOf(name, phone, address).map { textSetOn(it) })
        assertTrue(shadowOf(remark).performedActions.isEmpty())
        assertTrue(shadowOf(label).performedActions.isEmpty())
        // Three fields received text, so the single task record counts 3.
        assertEquals(3, TaskStore.loadAll(app).single().clickCount)
    }

    @Test
    fun kindsAreJudgedFromTheWholeHint() {
        val idCard = field("身份证号码")
        val email = field("邮箱地址")
        val receiverPhone = field("收件人电话")
        val receiver = field("收件人")
        connectAccessibility(window(idCard, email, receiverPhone, receiver))

        startFloatingButton().performClick()
        waitFor { TaskStore.loadAll(app).isNotEmpty() }
        // The expected values require 收件人电话 to map to the phone number and 收件人 alone to map to the
        // name.
        assertEquals(listOf(saved.idCard, saved.email, saved.phone, saved.name),
            listOf(idCard, email, receiverPhone, receiver).map { textSetOn(it) })
    }

    @Test
    fun aRefusedSetTextIsPastedAndTheClipboardCleared() {
        val name = field("姓名")
        // Every action except SET_TEXT reports success, which pushes setText onto the clipboard
        // paste path.
        shadowOf(name).setOnPerformActionListener { action, _ -> action != AccessibilityNodeInfo.ACTION_SET_TEXT }
        connectAccessibility(window(name))

        startFloatingButton().performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "已帮您填写好了" }
        assertTrue(shadowOf(name).performedActions.contains(AccessibilityNodeInfo.ACTION_PASTE))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // Either a null clip or an empty one passes, because clearing differs between API levels.
        assertTrue(clipboard.primaryClip == null || clipboard.primaryClip!!.getItemAt(0).text.isNullOrEmpty())
    }

    @Test
    fun withNoFieldOrNoServiceItSaysSo() {
        val button = startFloatingButton()
        button.performClick()
        // No accessibility service is connected yet, so the click answers at once with a toast and
        // no coroutine runs.
        idle()
        assertEquals("请先开启无障碍服务", ShadowToast.getTextOfLatestToast())

        connectAccessibility(window(field("请填写收货信息", editable = false)))
        button.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "当前页面没有找到输入框" }
        // A run that finds no editable field still saves a record, with a count of 0.
        assertEquals(0, TaskStore.loadAll(app).single().clickCount)
    }

    @Test
    fun bootStartsTheButtonOnlyWhenTheSwitchIsOn() {
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        app.sendBroadcast(boot)
        idle()
        // No switch value has been saved yet, so the receiver's default of true starts the
        // service.
        assertEquals(FloatingWindowService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        app.getSharedPreferences(PermissionGuideActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(PermissionGuideActivity.KEY_AUTO_START_ENABLED, false).commit()
        app.sendBroadcast(boot)
        idle()
        // The earlier start was already taken from the queue, so null here means the second
        // broadcast started nothing.
        assertNull(shadowOf(app).nextStartedService)
    }
}
