package com.brinonor.formfill

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds, giving background work (DataStore, Room) time to answer. */
fun waitFor(done: () -> Boolean) {
    repeat(1000) {
        idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met in time")
}

/** Starts the activity that [from] asked for, as the system would, after checking its class. */
fun <T : Activity> startedFrom(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun <T : View> Activity.view(id: Int): T = findViewById(id)

/** Starts the app, agrees to the privacy policy and opens the screen behind the menu card [card]. */
fun <T : Activity> openFromMenu(card: Int, type: Class<T>): T {
    val main = Robolectric.buildActivity(com.brinonor.formfill.ui.MainActivity::class.java).setup().get()
    clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
    main.view<View>(card).performClick()
    return startedFrom(main, type)
}

fun latestAlertDialog() = ShadowDialog.getLatestDialog() as AlertDialog

fun clickDialogButton(which: Int) {
    latestAlertDialog().getButton(which).performClick()
    idle()
}
