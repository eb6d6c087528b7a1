/*
 * Day-by-day calendar screen: one mutable Calendar holds the shown date, and the previous, next
 * and today buttons move it and then call updateDisplay(). That method writes the Gregorian date
 * and passes year, month and day to LunarCalc.solarToLunar to fill the lunar fields. It then
 * passes the lunar month and day with the weekday to YiJiCalc.getYiJi.
 */
package com.brinonor.formfill.ui

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brinonor.formfill.R
import java.util.Calendar

class LunarCalendarActivity : AppCompatActivity() {

    private lateinit var btnPrevDay: Button
    private lateinit var btnNextDay: Button
    private lateinit var btnToday: Button
    private lateinit var tvGregorianDate: TextView
    private lateinit var tvLunarDate: TextView
    private lateinit var tvGanZhi: TextView
    private lateinit var tvJieQi: TextView
    private lateinit var tvYi: TextView
    private lateinit var tvJi: TextView

    /**
     * Starts at the current moment in the default time zone and is the only state the three
     * buttons share.
     */
    private val calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lunar_calendar)

        supportActionBar?.title = "农历日历"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        btnPrevDay = findViewById(R.id.btnPrevDay)
        btnNextDay = findViewById(R.id.btnNextDay)
        btnToday = findViewById(R.id.btnToday)
        tvGregorianDate = findViewById(R.id.tvGregorianDate)
        tvLunarDate = findViewById(R.id.tvLunarDate)
        tvGanZhi = findViewById(R.id.tvGanZhi)
        tvJieQi = findViewById(R.id.tvJieQi)
        tvYi = findViewById(R.id.tvYi)
        tvJi = findViewById(R.id.tvJi)

        btnPrevDay.setOnClickListener {
            // Calendar.add rolls across month and year boundaries: going back from day 1 lands on
            // the last day of the previous month, and of the previous year when the month is
            // January.
            calendar.add(Calendar.DATE, -1)
            updateDisplay()
        }
        btnNextDay.setOnClickListener {
            calendar.add(Calendar.DATE, 1)
            updateDisplay()
        }
        btnToday.setOnClickListener {
            calendar.timeInMillis = System.currentTimeMillis()
            updateDisplay()
        }

        updateDisplay()
    }

    private fun updateDisplay() {
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January reads as 0 and is shown and passed on as 1.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // and Sunday maps to its first entry.
        val weekday = arrayOf("日", "一", "二", "三", "四", "五", "六")[calendar.get(Calendar.DAY_OF_WEEK) - 1]

        tvGregorianDate.text = "${year}年${month}月${day}日 周$weekday"

        val result = LunarCalc.solarToLunar(year, month, day)
        tvLunarDate.text = result.lunarDateStr
        tvGanZhi.text = result.ganZhiStr
        tvJieQi.text = result.jieQi

        // This receives the raw DAY_OF_WEEK value (1 to 7), not the array index used above. The
        // pair's first item fills tvYi and the second fills tvJi.
        val yiJi = YiJiCalc.getYiJi(result.lunarMonth, result.lunarDay, calendar.get(Calendar.DAY_OF_WEEK))
        tvYi.text = yiJi.first
        tvJi.text = yiJi.second
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
