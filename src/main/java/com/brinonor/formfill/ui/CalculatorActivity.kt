/*
 * A four-function calculator screen. Each button calls a handler that changes a small set of
 * fields (the number being typed, a pending first operand and operator, and two input flags), then
 * copies currentInput to the main display through updateDisplay. Arithmetic uses BigDecimal with
 * an explicit scale for division, so decimal results are exact up to ten places. A second display
 * line, tvExpression, shows the operation as it is built, and calculate returns null to signal
 * division by zero.
 */
package com.brinonor.formfill.ui

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.brinonor.formfill.R

import java.math.BigDecimal
import java.math.RoundingMode

class CalculatorActivity : AppCompatActivity() {
    private lateinit var tvDisplay: TextView
    private lateinit var tvExpression: TextView

    /**
     * currentInput is exactly what the display shows. isNewInput means the next digit replaces it
     * instead of appending. hasDecimal blocks a second dot in the number being typed; a dot that
     * starts a new number always goes in.
     */
    private var currentInput = "0"
    /**
     * Left operand, or the running result of chained operations. Null means no operation is
     * pending.
     */
    private var firstOperand: BigDecimal? = null
    /**
     * An empty string means no operator. Otherwise it holds the same symbols the buttons pass in
     * ("×", "÷"), which are what calculate matches on.
     */
    private var pendingOperator = ""
    private var isNewInput = true
    private var hasDecimal = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculator)

        tvDisplay = findViewById(R.id.tvCalculatorDisplay)
        tvExpression = findViewById(R.id.tvCalculatorExpression)

        setupButtons()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "计算器"
    }

    private fun setupButtons() {
        findViewById<Button>(R.id.btn0).setOnClickListener { onDigit("0") }
        findViewById<Button>(R.id.btn1).setOnClickListener { onDigit("1") }
        findViewById<Button>(R.id.btn2).setOnClickListener { onDigit("2") }
        findViewById<Button>(R.id.btn3).setOnClickListener { onDigit("3") }
        findViewById<Button>(R.id.btn4).setOnClickListener { onDigit("4") }
        findViewById<Button>(R.id.btn5).setOnClickListener { onDigit("5") }
        findViewById<Button>(R.id.btn6).setOnClickListener { onDigit("6") }
        findViewById<Button>(R.id.btn7).setOnClickListener { onDigit("7") }
        findViewById<Button>(R.id.btn8).setOnClickListener { onDigit("8") }
        findViewById<Button>(R.id.btn9).setOnClickListener { onDigit("9") }
        findViewById<Button>(R.id.btnDot).setOnClickListener { onDot() }

        findViewById<Button>(R.id.btnAdd).setOnClickListener { onOperator("+") }
        findViewById<Button>(R.id.btnSubtract).setOnClickListener { onOperator("-") }
        findViewById<Button>(R.id.btnMultiply).setOnClickListener { onOperator("×") }
        findViewById<Button>(R.id.btnDivide).setOnClickListener { onOperator("÷") }
        findViewById<Button>(R.id.btnEquals).setOnClickListener { onEquals() }

        findViewById<Button>(R.id.btnClear).setOnClickListener { onClear() }
        findViewById<Button>(R.id.btnBackspace).setOnClickListener { onBackspace() }
        findViewById<Button>(R.id.btnPlusMinus).setOnClickListener { onPlusMinus() }
        findViewById<Button>(R.id.btnPercent).setOnClickListener { onPercent() }
    }

    private fun onDigit(digit: String) {
        if (isNewInput) {
            currentInput = if (digit == "0") "0" else digit
            isNewInput = false
            hasDecimal = false
        } else {
            // A leading zero is replaced rather than extended, so pressing 0 then 5 shows "5", not
            // "05".
            if (currentInput == "0" && digit != ".") {
                currentInput = digit
            } else if (currentInput.length < 12) {
                currentInput += digit
            }
        }
        updateDisplay()
    }

    private fun onDot() {
        if (hasDecimal && !isNewInput) return
        // After an operator or "=", a dot starts a fresh "0." and the digits that follow append to
        // it.
        if (isNewInput) {
            currentInput = "0."
            isNewInput = false
        } else {
            currentInput += "."
        }
        hasDecimal = true
        updateDisplay()
    }

    /**
     * Worked trace: type 2 and press + to get firstOperand=2 and the expression "2 +". Then type 3
     * and press ×: the first branch runs calculate(2,3,"+")=5 and the expression becomes "5 ×".
     * Pressing two operators in a row takes the else branch, which sets firstOperand again from
     * currentInput.
     */
    private fun onOperator(op: String) {
        val current = parseCurrent() ?: return

        if (firstOperand != null && !isNewInput) {
            // If the pending division is by zero, the press is ignored and all state is left as it
            // was.
            val result = calculate(firstOperand!!, current, pendingOperator) ?: return
            firstOperand = result
            tvExpression.text = "${formatNumber(result)} $op"
        } else {
            firstOperand = current
            tvExpression.text = "${formatNumber(current)} $op"
        }

        pendingOperator = op
        isNewInput = true
        hasDecimal = false
        updateDisplay()
    }

    private fun onEquals() {
        val current = parseCurrent() ?: return
        val first = firstOperand ?: return
        if (pendingOperator.isEmpty()) return

        val result = calculate(first, current, pendingOperator)
        if (result == null) {
            // reset sets currentInput to "0" but does not refresh the display, so "错误" stays
            // visible until the next key press.
            tvDisplay.text = "错误"
            tvExpression.text = ""
            reset()
            return
        }

        // The expression grows from "5 ×" to "5 × 3 =". firstOperand is cleared, so a later
        // operator press uses the shown result as its new left operand.
        tvExpression.text = "${tvExpression.text} ${formatNumber(current)} ="
        currentInput = formatNumber(result)
        firstOperand = null
        pendingOperator = ""
        isNewInput = true
        hasDecimal = currentInput.contains(".")
        updateDisplay()
    }

    /**
     * Division keeps 10 decimal places with HALF_UP rounding, then drops trailing zeros. For
     * example, 1 ÷ 3 gives 0.3333333333 and 10 ÷ 4 gives 2.5. An unknown operator, a zero divisor
     * or any thrown exception all return null.
     */
    private fun calculate(a: BigDecimal, b: BigDecimal, op: String): BigDecimal? {
        return try {
            when (op) {
                "+" -> a.add(b)
                "-" -> a.subtract(b)
                "×" -> a.multiply(b)
                "÷" -> {
                    if (b.compareTo(BigDecimal.ZERO) == 0) null
                    else a.divide(b, 10, RoundingMode.HALF_UP).stripTrailingZeros()
                }
                else -> null
            }
        } catch (_: Exception) {
            null
        }
    }

    private fun onClear() {
        reset()
        tvExpression.text = ""
        updateDisplay()
    }

    private fun onBackspace() {
        // Backspace does nothing on a result or right after an operator, since that number was not
        // typed.
        if (isNewInput) return
        // A single character, or a sign plus one digit such as "-7", falls back to "0" and marks a
        // new input.
        if (currentInput.length > 1 && !(currentInput.startsWith("-") && currentInput.length == 2)) {
            if (currentInput.last() == '.') hasDecimal = false
            currentInput = currentInput.dropLast(1)
        } else {
            currentInput = "0"
            isNewInput = true
        }
        updateDisplay()
    }

    private fun onPlusMinus() {
        // The number is parsed and then re-formatted, so a trailing dot is lost: "5." becomes "-5"
        // and hasDecimal is reset to match. Zero stays "0".
        val current = parseCurrent() ?: return
        val negated = current.negate()
        currentInput = formatNumber(negated)
        hasDecimal = currentInput.contains(".")
        updateDisplay()
    }

    private fun onPercent() {
        // Example: 50 becomes 0.5. The same 10-place HALF_UP rounding is used as in division.
        val current = parseCurrent() ?: return
        val result = current.divide(BigDecimal("100"), 10, RoundingMode.HALF_UP).stripTrailingZeros()
        currentInput = formatNumber(result)
        hasDecimal = currentInput.contains(".")
        updateDisplay()
    }

    /**
     * Returns null for text BigDecimal cannot read, and callers then ignore the press. Engineering
     * strings from formatNumber, such as "1E+12", still parse.
     */
    private fun parseCurrent(): BigDecimal? {
        return try {
            BigDecimal(currentInput)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Only digits count toward the 12 limit, not the sign or the dot. For example, 1000000000000
     * is 13 digits as plain text, so it is shown as "1E+12".
     */
    private fun formatNumber(value: BigDecimal): String {
        val stripped = value.stripTrailingZeros()
        val plain = stripped.toPlainString()
        return if (plain.replace("-", "").replace(".", "").length > 12) {
            stripped.toEngineeringString()
        } else {
            plain
        }
    }

    /**
     * Resets only the fields; callers decide what the two TextViews show.
     */
    private fun reset() {
        currentInput = "0"
        firstOperand = null
        pendingOperator = ""
        isNewInput = true
        hasDecimal = false
    }

    private fun updateDisplay() {
        tvDisplay.text = currentInput
    }

    /**
     * The action-bar up arrow closes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
