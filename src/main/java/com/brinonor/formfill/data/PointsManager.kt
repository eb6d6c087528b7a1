/*
 * Keeps a running reward-points total in private SharedPreferences, which reads as zero until
 * first written, and adds a fixed amount per watched ad.
 */
package com.brinonor.formfill.data

import android.content.Context

/**
 * 积分管理 — 看广告得积分
 */
object PointsManager {

    private const val PREFS_NAME = "points_prefs"
    private const val KEY_POINTS = "total_points"
    private const val POINTS_PER_AD = 10

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getPoints(context: Context): Int =
        prefs(context).getInt(KEY_POINTS, 0)

    /** 看完一次广告，增加积分并返回新的总分 */
    fun addAdReward(context: Context): Int {
        val current = getPoints(context)
        val newTotal = current + POINTS_PER_AD
        // apply() updates the in-memory value at once and writes to disk later, so getPoints sees
        // newTotal right away.
        prefs(context).edit().putInt(KEY_POINTS, newTotal).apply()
        return newTotal
    }
}
