/*
 * Searches the accessibility node trees of the service's windows for nodes whose text or content
 * description matches a string, and also logs text-bearing nodes and checks for scrollable nodes.
 * The public search methods walk each window root depth-first through private recursive helpers.
 * Matches are returned as copies made with obtain, so the caller owns them and must recycle each
 * one. withTouchExploration is separate from the search methods: it turns on the touch-exploration
 * flag, runs a block on the main thread, and then turns the flag off again.
 */
package com.brinonor.formfill.service

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 遍历所有窗口的无障碍节点树，提供按照文本搜索和属性查询等方法。
 */
object TreeHelper {

    private const val TAG = "TreeHelper"

    /**
     * Searches every window, not only the active one. If any step throws, the error is logged and
     * the nodes gathered so far are returned, so a failure is not an empty list. Each returned
     * node is a copy the caller must recycle.
     */
    fun findNodesByText(
        service: AccessibilityService,
        text: String,
        exactMatch: Boolean = false
    ): List<AccessibilityNodeInfo> {
        val results = mutableListOf<AccessibilityNodeInfo>()
        try {
            val windows = service.windows
            Log.i(TAG, "findNodesByText('$text' exact=$exactMatch): 共 ${windows.size} 个窗口")
            for ((i, window) in windows.withIndex()) {
                val root = window.root
                val windowInfo = "  窗口[$i] type=${window.type} title='${window.title}' " +
                        "pkg='${root?.packageName}' root=${if (root != null) "ok(children=${root.childCount})" else "NULL"}"
                Log.i(TAG, windowInfo)
                if (root != null) {
                    collectByText(root, text, results, exactMatch)
                    // Recycling the root is allowed here because results holds obtain copies, not
                    // the tree's own nodes.
                    root.recycle()
                }
            }
            Log.i(TAG, "findNodesByText('$text') 结果: ${results.size} 个节点")
        } catch (e: Exception) {
            Log.e(TAG, "findNodesByText error", e)
        }
        return results
    }

    fun dumpAllTexts(service: AccessibilityService) {
        try {
            val windows = service.windows
            Log.i(TAG, "=== dumpAllTexts: ${windows.size} 个窗口 ===")
            for ((wi, window) in windows.withIndex()) {
                val root = window.root ?: continue
                Log.i(TAG, "--- 窗口[$wi] pkg='${root.packageName}' ---")
                dumpNodeTexts(root, 0)
                root.recycle()
            }
            Log.i(TAG, "=== dumpAllTexts 结束 ===")
        } catch (e: Exception) {
            Log.e(TAG, "dumpAllTexts error", e)
        }
    }

    /**
     * Logs only nodes that have text or a description, but it still walks into every child so
     * deeper labelled nodes appear. Each child is recycled after its subtree is done.
     */
    private fun dumpNodeTexts(node: AccessibilityNodeInfo, depth: Int) {
        val text = node.text?.toString()
        val desc = node.contentDescription?.toString()
        val cls = node.className?.toString()?.substringAfterLast('.') ?: ""
        val viewId = node.viewIdResourceName?.substringAfterLast('/') ?: ""
        if (!text.isNullOrEmpty() || !desc.isNullOrEmpty()) {
            val indent = "  ".repeat(depth)
            Log.i(TAG, "${indent}[$cls${if (viewId.isNotEmpty()) "/$viewId" else ""}] text='$text' desc='$desc' clickable=${node.isClickable} enabled=${node.isEnabled}")
        }
        for (i in 0 until node.childCount) {
            val child = node.getChild(i) ?: continue
            dumpNodeTexts(child, depth + 1)
            child.recycle()
        }
    }

    /**
     * Looks only at the active window's root. If there is none, the result is an empty list, and
     * nothing is logged.
     */
    fun findInActiveWindow(
        service: AccessibilityService,
        text: String,
        exactMatch: Boolean = false
    ): List<AccessibilityNodeInfo> {
        val results = mutableListOf<AccessibilityNodeInfo>()
        val root = service.rootInActiveWindow ?: return results
        try {
            collectByText(root, text, results, exactMatch)
        } finally {
            root.recycle()
        }
        return results
    }

    /**
     * Stops at the first window that contains a scrollable node. It returns false when any
     * exception occurs.
     */
    fun hasScrollableNode(service: AccessibilityService): Boolean {
        return try {
            service.windows.any { w ->
                val root = w.root ?: return@any false
                val result = hasScrollable(root)
                root.recycle()
                result
            }
        } catch (_: Exception) { false }
    }

    fun countNodesByText(
        service: AccessibilityService,
        text: String,
        exactMatch: Boolean = false
    ): Int {
        // Only the count is needed, so each copied node is released right away.
        val results = findNodesByText(service, text, exactMatch)
        results.forEach { it.recycle() }
        return results.size
    }

    /**
     * With exactMatch false, a substring match is enough. For example, "Save" matches a node whose
     * text is "Save draft", while exact mode needs one of the two fields to equal "Save". A null
     * text or description is treated as an empty string.
     */
    private fun collectByText(
        node: AccessibilityNodeInfo,
        text: String,
        results: MutableList<AccessibilityNodeInfo>,
        exactMatch: Boolean = false
    ) {
        val nodeText = node.text?.toString() ?: ""
        val nodeDesc = node.contentDescription?.toString() ?: ""
        if (exactMatch) {
            if (nodeText == text || nodeDesc == text) {
                results.add(AccessibilityNodeInfo.obtain(node))
            }
        } else {
            if (nodeText.contains(text) || nodeDesc.contains(text)) {
                results.add(AccessibilityNodeInfo.obtain(node))
            }
        }
        for (i in 0 until node.childCount) {
            val child = node.getChild(i) ?: continue
            collectByText(child, text, results, exactMatch)
            child.recycle()
        }
    }

    /**
     * Returns on the first scrollable node found, after first recycling the child that is on that
     * path.
     */
    private fun hasScrollable(node: AccessibilityNodeInfo): Boolean {
        if (node.isScrollable) return true
        for (i in 0 until node.childCount) {
            val child = node.getChild(i) ?: continue
            if (hasScrollable(child)) { child.recycle(); return true }
            child.recycle()
        }
        return false
    }

    /**
     * 临时开启触摸浏览模式后在主线程执行 [block]，结束后恢复原来的标志。
     */
    suspend fun <T> withTouchExploration(
        service: AccessibilityService,
        block: suspend () -> T
    ): T {
        val info = service.serviceInfo
        // Remembers whether the flag was already set, so that only a flag this method added is
        // cleared later.
        val wasEnabled = (info.flags and AccessibilityServiceInfo.FLAG_REQUEST_TOUCH_EXPLORATION_MODE) != 0
        try {
            if (!wasEnabled) {
                info.flags = info.flags or AccessibilityServiceInfo.FLAG_REQUEST_TOUCH_EXPLORATION_MODE
                service.serviceInfo = info
                // Waits 100 ms after pushing the new service info, and only when the flag changed,
                // before the block runs.
                delay(100)
            }
            return withContext(Dispatchers.Main) {
                block()
            }
        } finally {
            if (!wasEnabled) {
                // Reads the service info again instead of reusing info, so other flag changes made
                // during the block are kept. Only the touch-exploration bit is cleared.
                val latest = service.serviceInfo
                latest.flags = latest.flags and AccessibilityServiceInfo.FLAG_REQUEST_TOUCH_EXPLORATION_MODE.inv()
                service.serviceInfo = latest
            }
        }
    }
}
