/*
 * Persists task run records as one JSON array string in SharedPreferences. Save reads the array,
 * appends an object and writes the whole string back; loadAll parses it into records sorted newest
 * first. Missing or unparsable text counts as an empty array.
 */
package com.brinonor.formfill.data

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * 任务执行记录存储 — 使用 SharedPreferences + JSON
 */
object TaskStore {

    private const val PREFS_NAME = "autotry_tasks"
    private const val KEY_RECORDS = "records"

    /** 保存一条任务记录 */
    fun save(context: Context, record: TaskRecord) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val arr = loadJsonArray(prefs.getString(KEY_RECORDS, null))
        val obj = JSONObject()
        obj.put("startTime", record.startTime)
        obj.put("endTime", record.endTime)
        obj.put("clickCount", record.clickCount)
        arr.put(obj)
        prefs.edit().putString(KEY_RECORDS, arr.toString()).apply()
    }

    /** 加载全部记录 */
    fun loadAll(context: Context): List<TaskRecord> {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val arr = loadJsonArray(prefs.getString(KEY_RECORDS, null))
        val list = mutableListOf<TaskRecord>()
        for (i in 0 until arr.length()) {
            val obj = arr.getJSONObject(i)
            list.add(TaskRecord(
                startTime = obj.getLong("startTime"),
                endTime = obj.getLong("endTime"),
                clickCount = obj.getInt("clickCount")
            ))
        }
        // Sorting by startTime descending puts the latest run first, while the stored array stays
        // in insertion order.
        return list.sortedByDescending { it.startTime }
    }

    private fun loadJsonArray(json: String?): JSONArray {
        if (json.isNullOrEmpty()) return JSONArray()
        return try {
            JSONArray(json)
        } catch (_: Exception) {
            // Unparsable text becomes an empty array, so the next save replaces it with just the
            // new record.
            JSONArray()
        }
    }
}
