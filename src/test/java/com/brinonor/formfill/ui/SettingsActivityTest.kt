/*
 * Tests SettingsActivity, a form of five personal fields saved into UserDataStore. @Before clears
 * the store before each test, and stored reads the first value of the store's flow. Saving needs
 * name, phone and address. A full save finishes the activity, and a new activity shows the values
 * again. A blank required field only shows a toast and stores nothing. Clearing asks first:
 * cancelling keeps the data, and confirming empties both the store and the fields.
 */
package com.brinonor.formfill.ui

import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import com.brinonor.formfill.R
import com.brinonor.formfill.clickDialogButton
import com.brinonor.formfill.data.UserDataStore
import com.brinonor.formfill.data.UserPresetData
import com.brinonor.formfill.idle
import com.brinonor.formfill.view
import com.brinonor.formfill.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * A separate UserDataStore on the application context; it reads and clears the same stored
     * data the activity saves.
     */
    private val store = UserDataStore(RuntimeEnvironment.getApplication())
    private val fields = listOf(R.id.etName, R.id.etPhone, R.id.etAddress, R.id.etIdCard, R.id.etEmail)
    /**
     * Values follow UserPresetData's constructor order: name, phone, address, ID card, email.
     */
    private val saved = UserPresetData("张三", "13800000000", "北京市朝阳区1号", "110101194001011234", "zs@example.com")

    @Before
    fun emptyStore() = runBlocking { store.clearAllData() }

    /**
     * idle lets the activity's start-up work run before the test touches the fields.
     */
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().also { idle() }

    /**
     * zip stops at the shorter list, so three values fill name, phone and address and leave the ID
     * card and email untouched.
     */
    private fun SettingsActivity.fill(vararg values: String) =
        fields.zip(values).forEach { (id, value) -> view<EditText>(id).setText(value) }

    private fun SettingsActivity.shown() = fields.map { view<EditText>(it).text.toString() }

    private fun stored() = runBlocking { store.userDataFlow.first() }

    @Test
    fun savesTheDetailsAndShowsThemAgain() {
        val activity = open()
        activity.fill(saved.name, saved.phone, saved.address, saved.idCard, saved.email)
        activity.view<Button>(R.id.btnSave).performClick()
        // Polls until the activity finishes, which happens after a successful save.
        waitFor { activity.isFinishing }
        assertEquals(saved, stored())

        val again = open()
        // Loading is asynchronous, so the test waits until the name field is filled.
        waitFor { again.shown().first().isNotEmpty() }
        assertEquals(listOf(saved.name, saved.phone, saved.address, saved.idCard, saved.email), again.shown())
    }

    @Test
    fun aBlankRequiredFieldStoresNothing() {
        val activity = open()
        // The phone holds only spaces, which counts as blank.
        activity.fill("张三", "   ", "北京市朝阳区1号")
        activity.view<Button>(R.id.btnSave).performClick()
        idle()
        assertEquals("请填写姓名、电话和地址", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // A store with nothing saved reads back as five empty strings.
        assertEquals(UserPresetData("", "", "", "", ""), stored())
    }

    @Test
    fun clearingAsksFirst() {
        runBlocking { store.saveUserData(saved) }
        val activity = open()
        waitFor { activity.shown().first().isNotEmpty() }

        activity.view<Button>(R.id.btnClearData).performClick()
        // The negative button cancels with a toast and leaves the stored data unchanged.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("已取消清除", ShadowToast.getTextOfLatestToast())
        assertEquals(saved, stored())

        activity.view<Button>(R.id.btnClearData).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Confirming empties every field once the clear completes.
        waitFor { activity.shown().all { it.isEmpty() } }
        assertEquals("已清除所有个人信息", ShadowToast.getTextOfLatestToast())
        assertTrue(stored() == UserPresetData("", "", "", "", ""))
    }
}
