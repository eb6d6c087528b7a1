package com.brinonor.formfill.ui

import com.nlf.calendar.Solar

/** 公历转农历 — 历法计算交给 cn.6tail lunar */
object LunarCalc {

    /** month is 1–12. A leap month comes back as its plain number with isLeapMonth set. */
    fun solarToLunar(year: Int, month: Int, day: Int): LunarResult {
        val lunar = Solar.fromYmd(year, month, day).lunar
        // The library marks a leap month with a negative number, and its month name with 闰.
        return LunarResult(
            lunarYear = lunar.year,
            lunarMonth = Math.abs(lunar.month),
            lunarDay = lunar.day,
            isLeapMonth = lunar.month < 0,
            lunarDateStr = "${lunar.yearInGanZhi}年${lunar.monthInChinese}月${lunar.dayInChinese}",
            ganZhiStr = "${lunar.yearInGanZhi}年 ${lunar.monthInGanZhi}月 ${lunar.dayInGanZhi}日",
            jieQi = lunar.jieQi
        )
    }
}
