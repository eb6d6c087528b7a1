/*
 * Acts as the app's launcher screen, gating it behind a privacy-consent dialog whose answer is
 * stored in private SharedPreferences. Until consent is saved, no layout is set. onCreate and
 * onResume both show the dialog, and `isPrivacyDialogShowing` keeps them from opening it twice.
 * After consent, initMainUI sets the layout, shows the version, and makes each card start its own
 * feature activity.
 */
package com.brinonor.formfill.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.brinonor.formfill.R

class MainActivity : AppCompatActivity() {

    private lateinit var prefs: SharedPreferences
    private lateinit var tvAbout: TextView
    /**
     * Set by showPrivacyDialog and cleared by every button, so onResume, which runs right after
     * onCreate, does not stack a second dialog.
     */
    private var isPrivacyDialogShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)

        // Check if privacy has been agreed
        if (!prefs.getBoolean(KEY_PRIVACY_AGREED, false)) {
            showPrivacyDialog()
        } else {
            initMainUI()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-check in case privacy was not agreed
        if (!prefs.getBoolean(KEY_PRIVACY_AGREED, false) && !isPrivacyDialogShowing) {
            showPrivacyDialog()
        }
    }

    private fun showPrivacyDialog() {
        isPrivacyDialogShowing = true

        AlertDialog.Builder(this)
            .setTitle(R.string.privacy_dialog_title)
            .setMessage(R.string.privacy_dialog_message)
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_agree) { _, _ ->
                isPrivacyDialogShowing = false
                // apply() writes in the background, while the UI is built right away without
                // waiting for it.
                prefs.edit().putBoolean(KEY_PRIVACY_AGREED, true).apply()
                initMainUI()
            }
            .setNegativeButton(R.string.privacy_disagree) { _, _ ->
                isPrivacyDialogShowing = false
                // Closes every activity below this one in the task, not just this screen.
                finishAffinity() // Close the app
            }
            .setNeutralButton(R.string.privacy_read_full) { _, _ ->
                isPrivacyDialogShowing = false
                startActivity(Intent(this, PrivacyPolicyActivity::class.java))
            }
            .show()
    }

    private fun initMainUI() {
        // The layout is set only here, so the card lookups below depend on this call coming first.
        setContentView(R.layout.activity_main)
        // Force hide ActionBar
        supportActionBar?.hide()

        tvAbout = findViewById(R.id.tvAbout)

        // Get version name
        val versionName = try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            // If the package lookup throws, the text falls back to "1.0".
            pInfo.versionName
        } catch (e: Exception) {
            "1.0"
        }
        tvAbout.text = getString(R.string.about_version, versionName)

        // 自动填写
        findViewById<LinearLayout>(R.id.cardFill).setOnClickListener {
            startActivity(Intent(this, FormFillActivity::class.java))
        }

        // 手电筒
        findViewById<LinearLayout>(R.id.cardFlashlight).setOnClickListener {
            startActivity(Intent(this, FlashlightActivity::class.java))
        }

        // 计算器
        findViewById<LinearLayout>(R.id.cardCalculator).setOnClickListener {
            startActivity(Intent(this, CalculatorActivity::class.java))
        }

        // 设置页面
        findViewById<LinearLayout>(R.id.cardSettings).setOnClickListener {
            startActivity(Intent(this, SettingsPageActivity::class.java))
        }

        // 放大镜
        findViewById<LinearLayout>(R.id.cardMagnifier).setOnClickListener {
            startActivity(Intent(this, MagnifierActivity::class.java))
        }

        // 语音速记
        findViewById<LinearLayout>(R.id.cardVoiceMemo).setOnClickListener {
            startActivity(Intent(this, VoiceMemoActivity::class.java))
        }

        // 用药提醒
        findViewById<LinearLayout>(R.id.cardMedicine).setOnClickListener {
            startActivity(Intent(this, MedicineActivity::class.java))
        }

        // 老黄历
        findViewById<LinearLayout>(R.id.cardCalendar).setOnClickListener {
            startActivity(Intent(this, LunarCalendarActivity::class.java))
        }

        // 点评
        findViewById<LinearLayout>(R.id.cardDianPing).setOnClickListener {
            startActivity(Intent(this, DianPingActivity::class.java))
        }
    }

    companion object {
        private const val PREFS_NAME = "app_prefs"
        private const val KEY_PRIVACY_AGREED = "privacy_agreed"
    }
}
