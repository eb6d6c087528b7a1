/*
 * Picks one of twelve fixed pairs of 宜 and 忌 word lists from a lunar date and a weekday number.
 * getYiJi is a pure lookup, with no state.
 */
package com.brinonor.formfill.ui

/** 宜/忌计算 */
object YiJiCalc {
    private val yiList = arrayOf(
        arrayOf("祈福", "出行", "理发", "会友"),
        arrayOf("嫁娶", "移徙", "入宅", "安床"),
        arrayOf("开业", "签约", "求财", "办证"),
        arrayOf("祭祀", "沐浴", "整容", "冥想"),
        arrayOf("出行", "探亲", "拜访", "散步"),
        arrayOf("裁衣", "纳采", "宴客", "聚会"),
        arrayOf("开仓", "纳财", "交易", "购物"),
        arrayOf("修缮", "装修", "动土", "安门"),
        arrayOf("种植", "栽木", "园艺", "养生"),
        arrayOf("求医", "疗养", "静养", "读书"),
        arrayOf("祈福", "出行", "会友", "学习"),
        arrayOf("嫁娶", "开业", "签约", "纳财")
    )
    private val jiList = arrayOf(
        arrayOf("动土", "破土", "出行远行"),
        arrayOf("开业", "签约", "诉讼"),
        arrayOf("嫁娶", "移徙", "丧葬"),
        arrayOf("开业", "交易", "动工"),
        arrayOf("嫁娶", "宴客", "破土"),
        arrayOf("动土", "开仓", "出行"),
        arrayOf("嫁娶", "祭祀", "安葬"),
        arrayOf("开业", "签约", "出行"),
        arrayOf("动土", "破土", "安葬"),
        arrayOf("嫁娶", "宴客", "动工"),
        arrayOf("开仓", "出行", "动土"),
        arrayOf("破土", "安葬", "诉讼")
    )

    /**
     * Because 30 % 12 = 6, the month only shifts the index by 0 or 6. For example, month 3, day 5
     * and weekDay 2 give (60+4+2) % 12 = 6, which selects row 6 of both arrays. Inputs of month ≥
     * 1, day ≥ 1 and weekDay ≥ 0 keep the index in 0..11.
     */
    fun getYiJi(lunarMonth: Int, lunarDay: Int, weekDay: Int): Pair<String, String> {
        val idx = ((lunarMonth - 1) * 30 + (lunarDay - 1) + weekDay) % 12
        return Pair(yiList[idx].joinToString("  "), jiList[idx].joinToString("  "))
    }
}
