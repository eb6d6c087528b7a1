/*
 * Shows the about screen, with an up arrow, a button that opens the privacy policy and the app's
 * version name.
 */
package com.brinonor.formfill.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brinonor.formfill.R

class SettingsPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_page)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.card_settings_title)

        findViewById<Button>(R.id.btnPrivacyPolicy).setOnClickListener {
            startActivity(Intent(this, PrivacyPolicyActivity::class.java))
        }

        val version = try {
            // If the package lookup throws anything, the version falls back to "1.0".
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) { "1.0" }
        findViewById<TextView>(R.id.tvVersion).text = getString(R.string.about_version, version)
    }

    /**
     * Up just finishes this activity and returns to the one that opened it.
     */
    override fun onSupportNavigateUp(): Boolean { finish(); return true }
}
