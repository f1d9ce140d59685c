package app.reward

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener

/**
 * desc   : 激励视频事件监听器
 */
open class RewardVideoListener : ATRewardVideoAutoEventListener() {
    /**
     * 广告播放失败
     */
    override fun onRewardedVideoAdPlayFailed(error: AdError?, adInfo: ATAdInfo?) = Unit

    /**
     * 广告播放结束
     */
    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) = Unit

    /**
     * 广告播放开始
     */
    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) = Unit

    /**
     * 广告被关闭
     */
    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) = Unit

    /**
     * 广告播放过程中被点击
     */
    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) = Unit

    /**
     * 获得广告奖励
     */
    override fun onReward(adInfo: ATAdInfo?) = Unit
}
