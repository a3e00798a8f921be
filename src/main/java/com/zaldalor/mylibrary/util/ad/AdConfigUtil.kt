/*
 * Persists a ConfigDto as a JSON string in SPUtil under the key ConfigDto and reads its
 * advertising fields through getters. Each getter re-reads and re-parses the stored string, so it
 * reflects the latest setConfigDto call. Before any save, the default {} is parsed instead. Each
 * field goes through toDefault with an empty string or 0 as the fallback.
 */
package com.zaldalor.mylibrary.util.ad

import com.tzh.mylibrary.util.GsonUtil
import com.tzh.mylibrary.util.toDefault
import com.zaldalor.mylibrary.dto.ConfigDto
import com.zaldalor.mylibrary.util.user.SPUtil

import kotlin.jvm.JvmStatic

object AdConfigUtil {

    fun setConfigDto(dto:ConfigDto){
        // Replaces the whole stored object, so fields left unset in dto are not merged with
        // earlier values.
        SPUtil.getInstance().putString("ConfigDto",GsonUtil.GsonString(dto))
    }

    fun getConfigDto():ConfigDto{
        return GsonUtil.GsonToBean(SPUtil.getInstance().getString("ConfigDto","{}"),
            ConfigDto::class.java
        )
    }

    /**
     * 广告appId
     */
    fun getAdAppId():String{
        return getConfigDto().adAppId.toDefault("")
    }

    /**
     * 开屏广告ID
     */
    fun getAdSpreadId():String{
        return getConfigDto().adspread.toDefault("")
    }

    /**
     * 奖励视频广告id
     */
    fun getRewardId():String{
        return getConfigDto().rewardId.toDefault("")
    }

    /**
     * 插屏广告
     */
    @JvmStatic
    fun getInsertScreenId():String{
        return getConfigDto().insertScreenId.toDefault("")
    }

    /**
     * 主页广告数量
     */
    @JvmStatic
    fun getHomeAdNum():Int{
        return getConfigDto().home_ad_num.toDefault(0)
    }

    /**
     * 插屏广告数量
     */
    @JvmStatic
    fun getInterstitialAdNum():Int{
        return getConfigDto().interstitial_ad_num.toDefault(0)
    }

    /**
     * 获取广告倒计时
     */
    @JvmStatic
    fun getAdTime():Int{
        return getConfigDto().ad_time.toDefault(0)
    }
}
