package com.brinonor.formfill.service

import android.accessibilityservice.AccessibilityService
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Toast
import com.brinonor.formfill.R
import com.brinonor.formfill.data.FieldType
import com.brinonor.formfill.data.TaskRecord
import com.brinonor.formfill.data.TaskStore
import com.brinonor.formfill.data.UserDataStore
import com.brinonor.formfill.data.UserPresetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 自动填写无障碍服务 — 只在悬浮按钮被点击时，把预设信息填入前台应用的输入框
 */
class FormFillAccessibilityService : AccessibilityService() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
    }

    // The fill runs only when the floating button asks for it, so no event is watched.
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    override fun onDestroy() {
        instance = null
        scope.cancel()
        super.onDestroy()
    }

    fun fillForm() {
        scope.launch {
            val data = UserDataStore(this@FormFillAccessibilityService).userDataFlow.first()
            val startTime = System.currentTimeMillis()
            var filled = 0
            // An empty text matches every node of every window.
            for (node in TreeHelper.findNodesByText(this@FormFillAccessibilityService, "")) {
                if (node.isEditable) {
                    val value = valueFor(FieldType.fromHint(hintOf(node)), data)
                    if (value.isNotEmpty() && setText(node, value)) filled++
                }
                node.recycle()
            }
            TaskStore.save(this@FormFillAccessibilityService, TaskRecord(startTime, System.currentTimeMillis(), filled))
            val message = if (filled > 0) R.string.toast_fill_success else R.string.toast_no_input_found
            Toast.makeText(this@FormFillAccessibilityService, message, Toast.LENGTH_SHORT).show()
        }
    }

    /** An empty field also reports its hint as its text; before Android 8 only there. */
    private fun hintOf(node: AccessibilityNodeInfo): CharSequence? =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) node.hintText else null) ?: node.text

    private fun valueFor(type: FieldType, data: UserPresetData): String = when (type) {
        FieldType.NAME -> data.name
        FieldType.PHONE -> data.phone
        FieldType.ADDRESS -> data.address
        FieldType.ID_CARD -> data.idCard
        FieldType.EMAIL -> data.email
        FieldType.UNKNOWN -> ""
    }

    /**
     * Where the app refuses to have the text set, the value is pasted through the clipboard, and
     * the clipboard is cleared at once.
     */
    private fun setText(node: AccessibilityNodeInfo, value: String): Boolean {
        val args = Bundle()
        args.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, value)
        if (node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args)) return true

        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", value))
        node.performAction(AccessibilityNodeInfo.ACTION_FOCUS)
        val pasted = node.performAction(AccessibilityNodeInfo.ACTION_PASTE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip()
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        }
        return pasted
    }

    companion object {
        /** The connected service, or null while the user has not enabled it. */
        @Volatile
        var instance: FormFillAccessibilityService? = null
            private set
    }
}
