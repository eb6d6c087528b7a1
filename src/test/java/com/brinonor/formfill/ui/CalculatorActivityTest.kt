/*
 * Drives the calculator only through its buttons and reads back the display and expression views.
 * press clicks one key per character through the keys map, so every character in a sequence must
 * be a key in that map. It returns the display text after the last click.
 */
package com.brinonor.formfill.ui

import android.widget.TextView
import com.brinonor.formfill.R
import com.brinonor.formfill.view
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculatorActivityTest {

    private val activity = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()

    private val keys = mapOf(
        '0' to R.id.btn0, '1' to R.id.btn1, '2' to R.id.btn2, '3' to R.id.btn3, '4' to R.id.btn4,
        '5' to R.id.btn5, '6' to R.id.btn6, '7' to R.id.btn7, '8' to R.id.btn8, '9' to R.id.btn9,
        '.' to R.id.btnDot, '+' to R.id.btnAdd, '-' to R.id.btnSubtract, '×' to R.id.btnMultiply,
        '÷' to R.id.btnDivide, '=' to R.id.btnEquals, 'C' to R.id.btnClear, '<' to R.id.btnBackspace,
        '±' to R.id.btnPlusMinus, '%' to R.id.btnPercent
    )

    private fun press(keysPressed: String): String {
        keysPressed.forEach { activity.view<TextView>(keys.getValue(it)).performClick() }
        return activity.view<TextView>(R.id.tvCalculatorDisplay).text.toString()
    }

    private val expression get() = activity.view<TextView>(R.id.tvCalculatorExpression).text.toString()

    @Test
    fun chainsOperationsLeftToRight() {
        // Operations apply in the order they are entered, not by precedence: pressing × turns 12 +
        // 3 into 15, and then 15 × 2 = 30.
        assertEquals("30", press("12+3×2="))
        assertEquals("15 × 2 =", expression)
        assertEquals("0", press("C"))
        assertEquals("2.5", press("10÷4="))
        // A dot after a decimal result starts the next number.
        assertEquals("0.5", press(".5"))
    }

    @Test
    fun divisionByZeroShowsAnErrorAndStartsOver() {
        assertEquals("错误", press("7÷0="))
        assertEquals("", expression)
        assertEquals("5", press("2+3="))
        // Chained, the failing step leaves the pending 8 ÷ in place.
        assertEquals("0", press("C8÷0+"))
        assertEquals("8 ÷", expression)
    }

    @Test
    fun editingKeys() {
        // The second dot is ignored, so the key sequence 1.2.5 reads as 1.25.
        assertEquals("1.25", press("1.2.5"))
        assertEquals("1.2", press("<"))
        assertEquals("-1.2", press("±"))
        // Percent divides by 100: -1.2 becomes -0.012.
        assertEquals("-0.012", press("%"))
        // C clears, 5 then ± gives -5, and backspace on that leaves 0 rather than a lone minus
        // sign.
        assertEquals("0", press("C5±<"))
    }
}
