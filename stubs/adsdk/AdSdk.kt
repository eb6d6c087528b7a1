/*
 * Stand-in for an ad network's SDK, which can't be had here. It calls no network: each ad is a
 * plain coloured view, and a rewarded ad is a dialog that counts down REWARD_SECONDS and reports
 * whether it was watched to the end. It grants nothing itself; the screen decides what to reward.
 */
package adsdk

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

enum class AdType(val label: String) {
    BANNER("横幅广告"),
    FEED("信息流广告"),
    DRAW("Draw 视频广告"),
    SPLASH("闪屏广告")
}

interface RewardAdListener {
    fun onAdShow()

    /** The ad played to the end. */
    fun onRewardVerify()

    fun onAdClose()
}

object AdSdk {
    const val REWARD_SECONDS = 5

    /** Puts an ad of [type] into [container] in place of what it held. */
    fun showAd(container: ViewGroup, type: AdType) {
        val ad = TextView(container.context).apply {
            text = "广告 · ${type.label}"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.rgb(255, 224, 178))
        }
        container.removeAllViews()
        container.addView(ad, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Plays a rewarded ad; closing it before the countdown ends forfeits the reward. */
    fun showRewardAd(activity: Activity, listener: RewardAdListener) {
        val handler = Handler(Looper.getMainLooper())
        val screen = TextView(activity).apply {
            gravity = Gravity.CENTER
            textSize = 24f
            setPadding(0, 48, 0, 48)
        }
        val countdown = object : Runnable {
            var left = REWARD_SECONDS

            override fun run() {
                if (left > 0) {
                    screen.text = "广告播放中… 还剩 $left 秒"
                    left--
                    handler.postDelayed(this, 1000)
                } else {
                    screen.text = "已看完"
                    listener.onRewardVerify()
                }
            }
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle("激励视频广告")
            .setView(screen)
            .setCancelable(false)
            .setNegativeButton("关闭", null)
            .create()
        dialog.setOnDismissListener {
            handler.removeCallbacks(countdown)
            listener.onAdClose()
        }
        dialog.show()
        listener.onAdShow()
        countdown.run()
    }
}
