/*
 * Tests MainActivity's first-start consent dialog and the screens reached from it. The dialog
 * cannot be cancelled. Its positive button shows the feature cards and the version and is
 * remembered, and its negative button finishes the activity. Its neutral button opens
 * PrivacyPolicyActivity, and returning to MainActivity afterwards brings up a new dialog. The last
 * test opens the settings page from its menu card and follows its policy button.
 */
package com.brinonor.formfill.ui

import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView
import com.brinonor.formfill.R
import com.brinonor.formfill.clickDialogButton
import com.brinonor.formfill.latestAlertDialog
import com.brinonor.formfill.openFromMenu
import com.brinonor.formfill.startedFrom
import com.brinonor.formfill.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The nine menu cards, every one of which must be visible once consent is given.
     */
    private val cards = listOf(
        R.id.cardFill, R.id.cardFlashlight, R.id.cardCalculator, R.id.cardSettings, R.id.cardMagnifier,
        R.id.cardVoiceMemo, R.id.cardMedicine, R.id.cardCalendar, R.id.cardDianPing
    )

    @Test
    fun agreeingShowsTheCardsAndTheVersion() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = latestAlertDialog()
        assertTrue(dialog.isShowing)
        // Not cancelable, so the back key cannot dismiss it without a choice.
        assertFalse(shadowOf(dialog).isCancelable)

        clickDialogButton(DialogInterface.BUTTON_POSITIVE)

        // isShown needs the card and all its parents to be visible, so this also proves the menu
        // container is shown.
        cards.forEach { assertTrue(activity.findViewById<android.view.View>(it).isShown) }
        assertEquals("版本 1.0.0", activity.view<TextView>(R.id.tvAbout).text.toString())
        // The consent is stored: the next start goes straight to the menu.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // With no new dialog shown by the second start, the latest dialog is still the first one,
        // already dismissed, so it reports not showing.
        assertFalse(latestAlertDialog().isShowing)
    }

    @Test
    fun disagreeingClosesTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun readingThePolicyBringsTheDialogBackOnReturn() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = latestAlertDialog()
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL)

        // startedFrom returns the policy activity that was launched, so its text can be read.
        val policy = startedFrom(controller.get(), PrivacyPolicyActivity::class.java)
        assertTrue(policy.view<TextView>(R.id.tvPrivacyPolicyContent).text.contains("躺赚 隐私政策"))

        // Pausing and resuming the menu plays out the return from the policy screen; the dialog
        // afterwards must be a new instance and showing.
        controller.pause().resume()
        assertNotSame(first, latestAlertDialog())
        assertTrue(latestAlertDialog().isShowing)
    }

    @Test
    fun settingsPageShowsTheVersionAndOpensThePolicy() {
        val settings = openFromMenu(R.id.cardSettings, SettingsPageActivity::class.java)
        // The settings page shows the same version text as the menu's about line.
        assertEquals("版本 1.0.0", settings.view<TextView>(R.id.tvVersion).text.toString())
        settings.view<Button>(R.id.btnPrivacyPolicy).performClick()
        startedFrom(settings, PrivacyPolicyActivity::class.java)
    }
}
