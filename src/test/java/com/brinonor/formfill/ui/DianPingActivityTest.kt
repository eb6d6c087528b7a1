/*
 * Tests the points-for-ads screen by reading the points and status text after simulated ad runs.
 * watchAd taps the watch button, advances the main looper one second at a time so that timed
 * callbacks fire, then closes the ad with the negative button of the latest alert dialog. The
 * expected results show that five seconds of play earns the reward and four seconds does not. They
 * also show that the points carry over to a newly built instance of the screen.
 */
package com.brinonor.formfill.ui

import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.brinonor.formfill.R
import com.brinonor.formfill.openFromMenu
import com.brinonor.formfill.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DianPingActivityTest {

    private fun open() = Robolectric.buildActivity(DianPingActivity::class.java).setup().get()

    private fun DianPingActivity.text(id: Int) = view<TextView>(id).text.toString()

    /** Plays the rewarded ad for [seconds], then closes it. */
    private fun DianPingActivity.watchAd(seconds: Long) {
        view<Button>(R.id.btnWatchAd).performClick()
        repeat(seconds.toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // The ad appears as an alert dialog, and its negative button closes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun watchedAdsAddTenPointsEach() {
        // Opened through the menu, so the privacy dialog is accepted first, as on a real launch;
        // the points start at 0.
        val activity = openFromMenu(R.id.cardDianPing, DianPingActivity::class.java)
        assertEquals("我的积分：0", activity.text(R.id.tvPoints))

        activity.watchAd(5)
        assertEquals("我的积分：10", activity.text(R.id.tvPoints))
        assertEquals("奖励已发放：+10 积分", activity.text(R.id.tvAdStatus))
        activity.watchAd(6)
        assertEquals("我的积分：20", activity.text(R.id.tvPoints))
        // A newly built screen reads the stored total, which shows the points were saved and not
        // only displayed.
        assertEquals("我的积分：20", open().text(R.id.tvPoints))
    }

    @Test
    fun anAdClosedEarlyAddsNothing() {
        val activity = open()
        activity.watchAd(4)
        assertEquals("我的积分：0", activity.text(R.id.tvPoints))
        assertEquals("广告未看完，未获得积分", activity.text(R.id.tvAdStatus))
    }

    @Test
    fun eachAdKindShowsInTheContainer() {
        val activity = open()
        val container = activity.view<FrameLayout>(R.id.adContainer)
        mapOf(
            R.id.btnBannerAd to "横幅广告", R.id.btnFeedAd to "信息流广告",
            R.id.btnDrawAd to "Draw 视频广告", R.id.btnBlinkTest to "闪屏广告"
        ).forEach { (button, label) ->
            activity.view<Button>(button).performClick()
            // Each click leaves exactly one child, so showing an ad replaces whatever the
            // container held before.
            assertEquals(1, container.childCount)
            assertTrue((container.getChildAt(0) as TextView).text.contains(label))
            assertEquals("${label}已展示", activity.text(R.id.tvAdStatus))
        }
    }
}
