package com.zaldalor.mylibrary.dto

class ConfigDto(
    var config: Int = 0,
    var is_ad_reward: Int = 0,
    var is_show_alipay_tel: Int = 0,
    var is_show_wxpay_tel: Int = 0,
    var adAppId: String? = null,
    var adspread: String? = null,
    var rewardId: String? = null,
    var insertScreenId: String? = null,
    var home_ad_num: Int? = null,
    var interstitial_ad_num: Int? = null,
    var ad_time: Int? = null
)

class BaseConfigDto(var data: ConfigDto? = null)
