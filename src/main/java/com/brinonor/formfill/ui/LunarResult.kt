/*
 * Holds one lunar conversion result: numeric fields plus display-ready strings.
 */
package com.brinonor.formfill.ui

data class LunarResult(
    val lunarYear: Int,
    val lunarMonth: Int,
    val lunarDay: Int,
    val isLeapMonth: Boolean,
    val lunarDateStr: String,
    val ganZhiStr: String,
    val jieQi: String
)
