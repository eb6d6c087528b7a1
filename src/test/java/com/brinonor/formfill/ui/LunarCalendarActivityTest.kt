/*
 * Checks LunarCalendarActivity's day view: the Gregorian date with weekday, lunar date,
 * stem-branch year, month and day, solar term, and the yi and ji lines it must take from YiJiCalc.
 * goTo reaches a day only by pressing today and then the next or previous day button once per day.
 * Every date checked is therefore the result of single-day steps. One activity is built per test
 * instance, and each goTo starts again from today.
 */
package com.brinonor.formfill.ui

import android.widget.TextView
import com.brinonor.formfill.R
import com.brinonor.formfill.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class LunarCalendarActivityTest {

    private val activity = Robolectric.buildActivity(LunarCalendarActivity::class.java).setup().get()

    /** Walks from today to the day, one day a press, as a user would. */
    private fun goTo(year: Int, month: Int, day: Int): LunarCalendarActivity {
        activity.view<TextView>(R.id.btnToday).performClick()
        // The count is signed: a later day is positive and uses the next-day button, an earlier
        // one uses previous-day, and zero presses nothing.
        val days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(year, month, day))
        val button = activity.view<TextView>(if (days > 0) R.id.btnNextDay else R.id.btnPrevDay)
        repeat(Math.abs(days).toInt()) { button.performClick() }
        return activity
    }

    private fun LunarCalendarActivity.text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun showsTheDayAndMovesAcrossMonthEnds() {
        goTo(2026, 2, 17)
        assertEquals("2026年2月17日 周二", activity.text(R.id.tvGregorianDate))
        assertEquals("丙午年正月初一", activity.text(R.id.tvLunarDate))
        assertEquals("丙午年 庚寅月 壬戌日", activity.text(R.id.tvGanZhi))
        // The expected yi and ji come from YiJiCalc for lunar month 1, day 1 on a Tuesday,
        // matching the lunar new-year day asserted just above.
        assertEquals(YiJiCalc.getYiJi(1, 1, Calendar.TUESDAY).first, activity.text(R.id.tvYi))
        assertEquals(YiJiCalc.getYiJi(1, 1, Calendar.TUESDAY).second, activity.text(R.id.tvJi))

        // Twelve presses forward from that day land on the first of March, so the view must roll
        // over the end of February; one press back must then show its 28th.
        repeat(12) { activity.view<TextView>(R.id.btnNextDay).performClick() }
        assertEquals("2026年3月1日 周日", activity.text(R.id.tvGregorianDate))
        activity.view<TextView>(R.id.btnPrevDay).performClick()
        assertEquals("2026年2月28日 周六", activity.text(R.id.tvGregorianDate))
        activity.view<TextView>(R.id.btnToday).performClick()
        val today = LocalDate.now()
        // Only the date prefix is compared, because the weekday after it depends on the day the
        // test runs.
        assertTrue(activity.text(R.id.tvGregorianDate).startsWith("${today.year}年${today.monthValue}月${today.dayOfMonth}日"))
    }

    @Test
    fun marksLeapMonthsAndSolarTerms() {
        val leap = goTo(2023, 3, 22)
        assertEquals("癸卯年闰二月初一", leap.text(R.id.tvLunarDate))
        // A day that is not a solar term leaves the term view empty.
        assertEquals("", leap.text(R.id.tvJieQi))
        assertEquals("冬至", goTo(2025, 12, 21).text(R.id.tvJieQi))
    }
}
