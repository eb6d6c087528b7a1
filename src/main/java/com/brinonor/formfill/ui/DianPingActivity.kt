/*
 * Shows a screen where the user earns points by watching a rewarded video, with other buttons that
 * show ad formats in a container. The total is read from PointsManager when the screen is created,
 * and after that it is redrawn only from the value addAdReward returns. A new listener is made for
 * each watch, so its rewarded flag covers just that one ad: onRewardVerify adds the reward and
 * sets the flag, and onAdClose reports a missed reward only while the flag is still false.
 */
package com.brinonor.formfill.ui

import adsdk.AdSdk
import adsdk.AdType
import adsdk.RewardAdListener
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brinonor.formfill.R
import com.brinonor.formfill.data.PointsManager
import com.brinonor.formfill.databinding.ActivityRewardAdBinding

/**
 * 点评赚积分 — 看完激励视频得 10 积分，其他按钮展示各类广告
 */
class DianPingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRewardAdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.title = getString(R.string.card_dianping_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        showPoints(PointsManager.getPoints(this))

        binding.btnWatchAd.setOnClickListener { watchRewardAd() }
        binding.btnBannerAd.setOnClickListener { showAd(AdType.BANNER) }
        binding.btnFeedAd.setOnClickListener { showAd(AdType.FEED) }
        binding.btnDrawAd.setOnClickListener { showAd(AdType.DRAW) }
        binding.btnBlinkTest.setOnClickListener { showAd(AdType.SPLASH) }
    }

    private fun showPoints(points: Int) {
        binding.tvPoints.text = "我的积分：$points"
    }

    private fun watchRewardAd() {
        binding.tvAdStatus.text = "激励视频加载中…"
        AdSdk.showRewardAd(this, object : RewardAdListener {
            // onAdClose runs after a rewarded ad as well, and without this flag the success
            // message would be replaced by the failure one.
            private var rewarded = false

            override fun onAdShow() {
                binding.tvAdStatus.text = "激励视频播放中，看完可得 10 积分"
            }

            // Points are only added when the ad reports that it was watched to the end.
            override fun onRewardVerify() {
                rewarded = true
                showPoints(PointsManager.addAdReward(this@DianPingActivity))
                binding.tvAdStatus.text = "奖励已发放：+10 积分"
            }

            override fun onAdClose() {
                if (!rewarded) binding.tvAdStatus.text = "广告未看完，未获得积分"
            }
        })
    }

    private fun showAd(type: AdType) {
        AdSdk.showAd(binding.adContainer, type)
        // The status is the ad type's label followed by 已展示.
        binding.tvAdStatus.text = "${type.label}已展示"
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
