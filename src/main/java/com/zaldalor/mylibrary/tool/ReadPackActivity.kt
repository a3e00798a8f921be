package com.zaldalor.mylibrary.tool

import android.content.Context
import cn.solreren.services.ApiConfig
import talvimex.sip.ui.WebActivity

class ReadPackActivity : WebActivity() {
    companion object {
        fun start(context: Context) {
            WebActivity.start(context, ReadPackActivity::class.java, ApiConfig.getRedPacketUrl(), "领红包")
        }
    }
}
