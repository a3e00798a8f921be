package com.zaldalor.mylibrary.network

import android.content.Context
import cn.solreren.services.ApiConfig
import cn.solreren.services.CallApiService
import cn.solreren.services.GsonTools
import cn.solreren.services.LogTools
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zaldalor.mylibrary.dto.RedPacketDto
import com.zaldalor.mylibrary.util.user.LoginUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.Request

object ToolNetWorkApi {

    private fun request(path: String, vararg kv: String, post: Boolean = false): Observable<JsonObject> =
        Observable.fromCallable {
            val req = if (post) {
                val form = FormBody.Builder()
                for (i in kv.indices step 2) form.add(kv[i], kv[i + 1])
                Request.Builder().url(ApiConfig.getBaseUrl() + path).post(form.build())
            } else {
                Request.Builder().url(CallApiService.query(path, *kv))
            }
            val json = JsonParser.parseString(CallApiService.execute(req.build())).asJsonObject
            val msg = GsonTools.parseJsonNodeAsString(json, "msg")
            if (msg != null && msg.contains("请登录")) throw IllegalStateException(msg)
            json
        }

    @JvmStatic
    fun login(context: Context, username: String?): Disposable =
        request("login", "username", username.orEmpty(), post = true)
            .subscribeOn(Schedulers.io())
            .subscribe({ json ->
                val datas = GsonTools.parseJsonNodeAsObject(json, "datas")
                val token = GsonTools.parseJsonNodeAsString(datas, "token")
                if (!token.isNullOrEmpty()) {
                    LoginUtil.setLogin(token, GsonTools.parseJsonNodeAsInt(datas, "is_new") == 1)
                } else {
                    LogTools.info(ToolNetWorkApi::class.java, "login refused: " + json)
                }
            }, { LogTools.info(ToolNetWorkApi::class.java, "login failed: " + it.message) })

    @JvmStatic
    fun getCallToken(phone: String?, key: String?): Observable<JsonObject> =
        request("call_token", "phone", phone.orEmpty(), "key", key.orEmpty(), "token", LoginUtil.getToken())

    @JvmStatic
    fun callAgora(appid: String?, appkey: String?, number: String?, mobile: String?): Observable<JsonObject> =
        request("agora_call", "appid", appid.orEmpty(), "appkey", appkey.orEmpty(), "number", number.orEmpty(),
            "mobile", mobile.orEmpty(), "token", LoginUtil.getToken())

    @JvmStatic
    fun hangupAgora(appid: String?, appkey: String?, uuid: String?): Observable<JsonObject> =
        request("agora_hangup", "appid", appid.orEmpty(), "appkey", appkey.orEmpty(), "uuid", uuid.orEmpty(),
            "token", LoginUtil.getToken())

    fun redPacketMsg(context: Context): Observable<RedPacketDto> =
        request("red_packet_msg", "token", LoginUtil.getToken())
            .map { Gson().fromJson(it, RedPacketDto::class.java) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
