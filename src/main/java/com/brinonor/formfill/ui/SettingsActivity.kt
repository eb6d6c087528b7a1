/*
 * Lets the user edit a preset profile (name, phone, address, ID card and email) kept in
 * UserDataStore. On create it reads one stored value into the fields. Save checks the required
 * fields, writes the profile and then closes the screen. Clear asks for confirmation, empties the
 * store and blanks the fields. All store work runs in lifecycleScope coroutines, which are
 * cancelled if the activity is destroyed.
 */
package com.brinonor.formfill.ui

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brinonor.formfill.R
import com.brinonor.formfill.data.UserDataStore
import com.brinonor.formfill.data.UserPresetData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SettingsActivity : AppCompatActivity() {

    private lateinit var etName: EditText
    private lateinit var etPhone: EditText
    private lateinit var etAddress: EditText
    private lateinit var etIdCard: EditText
    private lateinit var etEmail: EditText
    private lateinit var btnSave: Button
    private lateinit var btnClearData: Button
    private lateinit var userDataStore: UserDataStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // 初始化控件
        etName = findViewById(R.id.etName)
        etPhone = findViewById(R.id.etPhone)
        etAddress = findViewById(R.id.etAddress)
        etIdCard = findViewById(R.id.etIdCard)
        etEmail = findViewById(R.id.etEmail)
        btnSave = findViewById(R.id.btnSave)
        btnClearData = findViewById(R.id.btnClearData)
        // This must be created before loadUserData runs, because that method reads it.
        userDataStore = UserDataStore(this)

        // 加载已有数据
        loadUserData()

        // 保存按钮点击事件
        btnSave.setOnClickListener {
            saveUserData()
        }

        // 清空数据按钮点击事件
        btnClearData.setOnClickListener {
            showClearDataDialog()
        }
    }

    // 加载已保存的个人数据
    private fun loadUserData() {
        lifecycleScope.launch {
            // first() takes a single snapshot, so later changes in the store don't refill the
            // fields. Text typed before the read finishes is overwritten.
            val data = userDataStore.userDataFlow.first()
            etName.setText(data.name)
            etPhone.setText(data.phone)
            etAddress.setText(data.address)
            etIdCard.setText(data.idCard)
            etEmail.setText(data.email)
        }
    }

    // 保存输入的数据
    private fun saveUserData() {
        // Trimming makes input that is only spaces count as empty in the check below.
        val name = etName.text.toString().trim()
        val phone = etPhone.text.toString().trim()
        val address = etAddress.text.toString().trim()
        val idCard = etIdCard.text.toString().trim()
        val email = etEmail.text.toString().trim()

        // 基础必填项校验
        if (name.isEmpty() || phone.isEmpty() || address.isEmpty()) {
            // Only name, phone and address are required. A blank ID card or email is saved as an
            // empty string.
            Toast.makeText(this, R.string.toast_please_fill_required, Toast.LENGTH_SHORT).show()
            return
        }

        // The arguments are positional, so their order must match UserPresetData's parameters.
        val data = UserPresetData(name, phone, address, idCard, email)
        lifecycleScope.launch {
            userDataStore.saveUserData(data)
            Toast.makeText(this@SettingsActivity, R.string.toast_save_success, Toast.LENGTH_SHORT).show()
            // The screen closes only after the write finishes, so a saved profile is on disk
            // before the user leaves.
            finish()
        }
    }

    // 显示清空数据确认对话框
    private fun showClearDataDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.clear_data_dialog_title)
            .setMessage(R.string.clear_data_dialog_message)
            .setPositiveButton(R.string.dialog_confirm) { _, _ ->
                clearAllData()
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                dialog.dismiss()
                // This toast appears only for the cancel button. Closing with back or a touch
                // outside the dialog (setCancelable(true)) dismisses it silently.
                Toast.makeText(this, R.string.toast_clear_cancelled, Toast.LENGTH_SHORT).show()
            }
            .setCancelable(true)
            .show()
    }

    // 清空所有已保存的数据
    private fun clearAllData() {
        lifecycleScope.launch {
            // 清空已保存的数据
            userDataStore.clearAllData()

            // 清空输入框
            etName.setText("")
            // This runs in the same coroutine after the store is cleared, so the fields blank only
            // once the clear has finished.
            etPhone.setText("")
            etAddress.setText("")
            etIdCard.setText("")
            etEmail.setText("")

            Toast.makeText(this@SettingsActivity, R.string.toast_data_cleared, Toast.LENGTH_SHORT).show()
        }
    }
}
