/*
 * Shows the outgoing-call screen and runs one of two call paths, chosen by the CALL_TYPE extra.
 * Type 1 joins an Agora RTC voice channel and then asks the server for a channel id that is later
 * used to hang up. Any other type (default 2) checks the number and posts a callback request
 * through CallApiService. For type 1, engine callbacks drive the rest: a join success triggers the
 * server request, a remote join starts the timer, and a remote leave runs hangupCallAndFinish.
 * mChanUuid, isSpeakerOn, isHangupSent, mBaseTime and the single mediaPlayer are shared by these
 * paths; the waiting tone and the location lookup run on their own threads.
 */
package talvimex.sip.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.call.myyb.R;
import com.google.gson.JsonObject;
import com.zaldalor.mylibrary.network.ToolNetWorkApi;
import com.zaldalor.mylibrary.util.LogUtils;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import talvimex.sip.contacts.ContactsWrapper;
import talvimex.sip.models.MyCallLogInfo;
import talvimex.sip.services.AutoAnswerIntentService;
import talvimex.sip.services.AutoAnswerIntentService2;
import talvimex.sip.services.CallStatusReceiver;
import talvimex.sip.utils.AbstractCallBack;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.CallLogManager;
import talvimex.sip.utils.ConstValues;
import talvimex.sip.utils.StringTools;

/**
 * One activity serves both call types and is its own click listener for the end button.
 */
public class ActivityWaiting extends Activity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no call
     * screen is alive.
     */
    private static ActivityWaiting instance = null;
    public static final ActivityWaiting getInstance() { return instance; }
    public static final String THIS_FILE = "ActivityWaiting";
    
    // Agora 相关
    private String mAgoraAppId;
    /**
     * The Agora fields are filled only when CALL_TYPE is 1; they stay null otherwise.
     */
    private String mAgoraToken;
    private String mAgoraChannel;
    /**
     * When non-empty, this is passed as a string user account rather than a numeric uid.
     */
    private String mAgoraUid;
    /**
     * Created in initAgoraEngineAndJoin, then destroyed and nulled in leaveChannel; toggleSpeaker
     * treats null as no call in progress.
     */
    private RtcEngine mRtcEngine; // SDK 核心引擎
    /**
     * Both subscriptions are disposed in onDestroy if they are still active.
     */
    private Disposable mCallDisposable; // 网络请求订阅
    private Disposable mHangupDisposable; // 挂断请求订阅
    
    // 挂断所需的 chan_uuid
    private String mChanUuid = ""; 

    private static final int MSG_CALL = 301;
    private static final int MSG_GET_LOCAL = 302;

    /**
     * Comes from the extras or from the dialer screen; MSG_CALL handling replaces it with the
     * converted call form.
     */
    private String dial_number;
    
    public TextView tvLocal;
    public TextView tvContactName;
    public TextView tvContactNumber;
    public TextView tvStatus;

    private MediaPlayer mediaPlayer;
    private CallApiService mCallApiService = new CallApiService();
    
    // 默认呼叫类型：1=Agora, 2=旧版/SIP呼叫
    private int mCallType = 2; 

    private boolean isSpeakerOn = false;
    /**
     * Set once by hangupCallAndFinish; onDestroy reads it so the server hangup is not sent a
     * second time.
     */
    private boolean isHangupSent = false; // 防止挂断接口重复发送

    // --- UI 计时器相关 ---
    private long mBaseTime = 0; // 计时基准时间 (elapsedRealtime)
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, so the
     * timer runnable runs on the main thread.
     */
    private Handler mTimerHandler = new Handler();
    /**
     * Reschedules itself every second until stopTimer zeroes mBaseTime.
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a tick that was already running when stopTimer removed the pending
            // callbacks.
            if (mBaseTime == 0) return; // 计时结束后不再继续

            // Example: 125400 ms elapsed gives 125 s, which is 2 min 5 s and shows "02:05";
            // minutes are not capped, so 100 minutes shows "100:00".
            long elapsedMillis = SystemClock.elapsedRealtime() - mBaseTime;
            int seconds = (int) (elapsedMillis / 1000);

            int minutes = seconds / 60;
            seconds = seconds % 60;

            // 格式化时间 00:00
            String timeStr = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            if (tvStatus != null) {
                tvStatus.setText(timeStr);
            }

            // 每秒刷新一次
            mTimerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Agora 事件回调
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
       
        // 1. 成功加入频道
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Engine callbacks may arrive off the main thread, so every UI and player change below
            // is posted with runOnUiThread.
            LogUtils.e("Agora", "【成功】回调触发 onJoinChannelSuccess");
            runOnUiThread(() -> {
                // 播放“连接”或“振铃”提示音
                playConnectingPrompt();
                // The server request is made only after the join succeeds, so the channel named in
                // it is already active on this side.
                if (tvStatus != null) {
                    tvStatus.setText(R.string.text_prepare_calling);
                }
                
                // 调用服务器接口，获取 chan_uuid 以便挂断
                makeCallAgora(dial_number);
            });
        }

        // 2. 用户加入（对方接通）
        @Override
        public void onUserJoined(int uid, int elapsed) {
            // A remote user joining is taken as the callee answering.
            LogUtils.e("Agora", "对方已接通 uid:" + uid);
            runOnUiThread(() -> {
                // Stops whichever tone is looping and starts the call timer; startTimer ignores
                // repeat calls because mBaseTime is already set.
                stopPlay(); // 停止嘟嘟声
                
                // 开始通话计时
                startTimer(); 
                
                Toast.makeText(ActivityWaiting.this, "电话已接通", Toast.LENGTH_SHORT).show();
                
                // Re-applies the chosen speaker state after 500 ms, once the audio route has
                // settled after the answer.
                new Handler().postDelayed(() -> {
                    forceNativeSpeaker(isSpeakerOn);
                }, 500);
            });
        }

        // 3. 音频路由切换，同步免提状态
        @Override
        public void onAudioRouteChanged(final int routing) {
            // If the user chose the speaker but the engine reports another route, the speaker is
            // pushed back on. The flag then follows the reported route: with isSpeakerOn true and
            // an earpiece route, forceNativeSpeaker(true) runs, the button dims and isSpeakerOn
            // becomes false until a later callback reports the speaker.
            runOnUiThread(() -> {
                if (isSpeakerOn && routing != Constants.AUDIO_ROUTE_SPEAKERPHONE) {
                    forceNativeSpeaker(true);
                }
                boolean isInternalActive = (routing == Constants.AUDIO_ROUTE_SPEAKERPHONE);
                updateSpeakerUI(isInternalActive);
                if (isInternalActive) {
                    isSpeakerOn = true;
                } else if (isSpeakerOn) {
                    isSpeakerOn = false;
                }
            });
        }
        
        // 4. 对方挂断回调
        @Override
        public void onUserOffline(int uid, int reason) {
            // A remote leave takes the same path as the end button, so the isHangupSent guard
            // keeps the server hangup to one request.
            LogUtils.e("Agora", "对方已挂机，准备退出页面");
            runOnUiThread(() -> {
                Toast.makeText(ActivityWaiting.this, "对方已挂断", Toast.LENGTH_SHORT).show();
                
                // 对方挂机，我们也需要触发挂断流程，清理资源 并发送挂机接口
                hangupCallAndFinish();
            });
        }

        // Token 无效处理
        @Override
        public void onError(int err) {
            super.onError(err);
            LogUtils.e("Agora", "【错误】SDK 回调 Error Code: " + err);
            runOnUiThread(() -> {
                // Only these two codes show a toast; every other error code is just logged.
                if (err == 109 || err == 110) {
                     Toast.makeText(ActivityWaiting.this, "通话令牌无效", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };
    
    /**
     * Created on the main thread, so handleMessage runs there; the getlocal thread posts its
     * result to this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CALL:
                    // This number skips the format and area-code checks and goes straight to the
                    // callback request.
                    if (dial_number.equals("10086")) {
                        makeCallOld(dial_number);
                        return;
                    } else if (StringTools.isNull(dial_number) || StringTools.convertToCallPhoneNumber(dial_number).length() < 5
                            || StringTools.convertToCallPhoneNumber(dial_number).length() > 12) {
                        Toast.makeText(ActivityWaiting.this, "呼叫号码格式不正确！", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        dial_number = StringTools.convertToCallPhoneNumber(dial_number);
                        // Numbers shorter than 11 characters are treated as local landlines and
                        // need a stored area code. For example, an 8-digit number with an empty
                        // PREF_AREA_CODE_KEY is refused.
                        if (dial_number.length() < 11) {
                            if (CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("PREF_AREA_CODE_KEY").length() < 1) {
                                Toast.makeText(ActivityWaiting.this, "请先设置区号后再拨打本地座机！", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        dial_number = StringTools.convertToCallPhoneNumber(dial_number);
                        
                        if (tvStatus != null)
                            tvStatus.setText(R.string.text_prepare_calling);
                            
                        // 旧版呼叫
                        makeCallOld(dial_number);
                    }

                    break;

                case MSG_GET_LOCAL:
                    // The lookup result is shown only when it is non-empty; otherwise the location
                    // label keeps its layout text.
                    String results = (String) msg.obj;
                    if (!StringTools.isNull(results)) {
                        if (tvLocal != null)
                            tvLocal.setText(results);
                    }
                    break;
            }
        }

    };

    /**
     * Handles PHONE_STATE broadcasts for the callback call. On ringing, it starts the auto-answer
     * service selected by the preference ("1" or "2"; any other value starts none). On off-hook,
     * it deletes the private call log entry. Exceptions are swallowed.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                String stateExtra = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if(stateExtra != null) {
                    if (stateExtra.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
                        String strAutoAnswer = CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_choose_dialcallback_answer_key");
                        if (strAutoAnswer.equals("1")) {
                            Intent starter = new Intent(context, AutoAnswerIntentService.class);
                            context.startService(starter);
                        } else if (strAutoAnswer.equals("2")) {
                            Intent starter = new Intent(context, AutoAnswerIntentService2.class);
                            context.startService(starter);
                        }
                    }else if(stateExtra.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)){
                        CallLogManager.deletePrivateCallLog(context);
                    }
                }
                // For type 2, every phone-state broadcast closes this screen, whatever state it
                // reports, including broadcasts with no state extra.
                if(mCallType == 2) {
                    finish();
                }
            }catch (Exception e){}
        }
    };

    /**
     * Order matters: the number must be known before the self-call check and initView, and the
     * receiver, tone and lookup start before the call itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        instance = this;
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            dial_number = extras.getString(ConstValues.DATA_CONTACT_NUMBER);
            
            // 检查是否为 Agora 呼叫参数
            mCallType = extras.getInt("CALL_TYPE", 2);
            if(mCallType == 1){
                mAgoraAppId = extras.getString("AGORA_APPID");
                mAgoraToken = extras.getString("AGORA_TOKEN");
                mAgoraChannel = extras.getString("AGORA_CHANNEL");
                mAgoraUid = extras.getString("AGORA_UID");
            }
            
        } else {
            // 无参数时从拨号页获取号码
            if(ActivityDialer.getInstance() == null){
                // With no extras and no dialer screen there is no number to call, so the screen
                // closes before any view is built.
                finish();
                return;
            }
            dial_number = ActivityDialer.getInstance().getAddressNumber();
        }

        String userName = CallBackPreferencesWrapper.getInstance().getUsername();
        if (!StringTools.isNull(dial_number) && !StringTools.isNull(userName)) {
            // Calling the app's own registered username is refused.
            if (dial_number.equals(userName)) {
                Toast.makeText(ActivityWaiting.this, "不能拨打本软件注册号码", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        // initView reads dial_number and mCallType, so it must run after both are set.
        initView();
        
        // The player is created here so that the background tone thread finds a non-null instance;
        // the tone plays only when pref_play_tips_key is true.
        mediaPlayer = new MediaPlayer();
        if (CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("pref_play_tips_key")) {
            new Thread(() -> play_in_background_thread(0)).start();
        }

        IntentFilter intentFilter = new IntentFilter("android.intent.action.PHONE_STATE");
        // The receiver registered here is unregistered in onDestroy.
        intentFilter.setPriority(1000);
        registerReceiver(receiver, intentFilter);

        new Thread("getlocal") {
            public void run() {
                super.run();
                // The location lookup runs off the main thread, and its result reaches the UI
                // through MSG_GET_LOCAL.
                String result = AbstractCallBack.getInstance().getLocal(
                        StringTools.convertToCallPhoneNumber(dial_number));
                Message msg = Message.obtain();
                msg.what = MSG_GET_LOCAL;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }.start();

        if (isFinishing())
            return;

        // For type 2 the call goes through the handler, so it starts in a later main-loop pass
        // after onCreate has returned.
        if (mCallType == 1) {
            // 初始化 Agora
            initAgoraEngineAndJoin();
        } else {
            // 发送旧版呼叫消息
            handler.sendEmptyMessage(MSG_CALL);
        }
    }

    private void initView() {
        tvContactName = findViewById(R.id.contact_name_display_name);
        tvContactNumber = findViewById(R.id.contact_name_sip_address);
        tvLocal = findViewById(R.id.text_call_location);
        tvStatus = findViewById(R.id.call_status_text);

        // This number gets a fixed display label instead of a contact lookup.
        if (dial_number.equals("10086")) {
            tvContactName.setText("客服");
        } else {
            try {
                // Shows the contact name when one exists and differs from the number; otherwise it
                // shows the number. If the lookup throws, the name field is left unset.
                String displayName = ContactsWrapper.getInstance().getContactNameByNumber(this, dial_number);
                if (!StringTools.isNull(displayName) && !displayName.equals(dial_number)) {
                    tvContactName.setText(displayName);
                } else {
                    tvContactName.setText(dial_number);
                }
            }catch (Exception e){}
        }
        tvContactNumber.setText(dial_number);

        View btnHangup = findViewById(R.id.endButton);
        btnHangup.setOnClickListener(this);

        View layoutSpeaker = findViewById(R.id.layout_speaker);
        // The speaker control is used only with the engine, so it is hidden for type 2 and wired
        // to toggleSpeaker otherwise.
        if (mCallType == 2) {
            if (layoutSpeaker != null) layoutSpeaker.setVisibility(View.GONE);
        } else {
            if (layoutSpeaker != null) {
                layoutSpeaker.setVisibility(View.VISIBLE);
                layoutSpeaker.setOnClickListener(v -> toggleSpeaker());
            }
        }
    }

    // ================= 挂断逻辑 =================
    
    /**
     * 执行挂断操作：停止计时、发送挂断接口、停止 SDK、关闭页面
     */
    private void hangupCallAndFinish() {
        // 防止重复执行
        if (isHangupSent) return;
        // The flag is set before any work, so a second trigger (end button, back key or remote
        // leave) returns at once.
        isHangupSent = true;

        LogUtils.e("Agora", "准备挂断，chan_uuid: " + mChanUuid);
        
        // The tone, the timer and the engine are all stopped, and the audio mode is reset, before
        // the network hangup is sent.
        stopPlay();
        stopTimer();
        leaveChannel(); // 停止 SDK

        // 调用挂断接口
        if (!StringTools.isNull(mChanUuid) && !mChanUuid.contains("ResultDto") && !mChanUuid.contains("null")) {
            // A server hangup is sent only when a channel id was stored and it contains neither
            // "ResultDto" nor "null". If makeCallAgora never stored one, the screen simply
            // finishes.
            String appid = CallBackPreferencesWrapper.getInstance().getUsername();
            String appkey = CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key");
            
            // Both the success and error handlers finish the screen, so the activity closes
            // whatever the server replies.
            mHangupDisposable = ToolNetWorkApi.hangupAgora(appid, appkey, mChanUuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object -> {
                        LogUtils.e("Agora", "服务器挂断成功");
                        finish();
                    }, throwable -> {
                        finish();
                    });
        } else {
            finish();
        }
    }

    // ================= 免提切换 =================
    private void toggleSpeaker() {
        // Before the engine exists (and always for type 2) there is nothing to switch.
        if (mRtcEngine == null) {
            Toast.makeText(this, "通话未建立", Toast.LENGTH_SHORT).show();
            return;
        }

        // 反转状态
        boolean shouldSpeakerOn = !isSpeakerOn;
        // The flag and the UI change first; then the engine, the AudioManager and a repeat after
        // 500 ms each apply the same value.
        isSpeakerOn = shouldSpeakerOn;

        // 立即更新 UI (乐观更新)
        updateSpeakerUI(isSpeakerOn);

        // 调用 SDK
        mRtcEngine.setEnableSpeakerphone(shouldSpeakerOn);

        // 强制生效原生设置 (防止 SDK 不响应)
        forceNativeSpeaker(shouldSpeakerOn);

        // 延时再设置一次
        new Handler().postDelayed(() -> {
            forceNativeSpeaker(shouldSpeakerOn);
        }, 500);

        Toast.makeText(this, isSpeakerOn ? "免提已打开" : "免提已关闭", Toast.LENGTH_SHORT).show();
    }

    // ================= 辅助方法：强制原生外放 =================
    private void forceNativeSpeaker(boolean on) {
        // The communication mode is needed for speakerphone switching to affect the call. The
        // speaker is switched only when its state differs, and turning it on also raises the
        // voice-call stream to its maximum. Exceptions are ignored.
        try {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (audioManager != null) {
                // 1. 必须是通话模式，声音才走听筒/扬声器通道
                if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
                // 2. 强制切换扬声器开关
                if (audioManager.isSpeakerphoneOn() != on) {
                    audioManager.setSpeakerphoneOn(on);
                }
                // 3. 强制音量最大
                if (on) {
                    int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVol, 0);
                }
            }
        } catch (Exception e) {
        }
    }

    // ================= 辅助方法：更新/同步UI =================
    private void updateSpeakerUI(boolean isOn) {
        // Posts to the UI thread so it can be called from engine callbacks; full opacity means on
        // and half opacity means off.
        runOnUiThread(() -> {
            ImageView btnSpeaker = findViewById(R.id.btn_speaker);
            TextView tvSpeaker = findViewById(R.id.tv_speaker);
            if (btnSpeaker != null && tvSpeaker != null) {
                float alpha = isOn ? 1.0f : 0.5f;
                btnSpeaker.setAlpha(alpha);
                tvSpeaker.setAlpha(alpha);
            }
        });
    }
    
    // ================= 计时器方法 =================
    private void startTimer() {
        // Only the first call after a stop sets the base time, so repeated remote joins do not
        // restart the count.
        if (mBaseTime == 0) {
            mBaseTime = SystemClock.elapsedRealtime();
            mTimerHandler.post(mTimerRunnable);
        }
    }

    private void stopTimer() {
        // Removes pending ticks and zeroes the base time, which also lets startTimer run again.
        mTimerHandler.removeCallbacks(mTimerRunnable);
        mBaseTime = 0;
    }

    /**
     * 初始化 Agora 引擎并加入频道
     */
    private void initAgoraEngineAndJoin() {
        // Without an app id or token it falls back to the callback request. mCallType stays 1, so
        // the end button and back key still use hangupCallAndFinish, which finishes at once
        // because no channel id is stored.
        if (StringTools.isNull(mAgoraAppId) || StringTools.isNull(mAgoraToken)) {
            LogUtils.e("Agora", "AppId 或 Token 为空，回退旧模式");
            handler.sendEmptyMessage(MSG_CALL);
            return;
        }

        try {
            // 1. 配置引擎参数
            RtcEngineConfig config = new RtcEngineConfig();
            // The application context is given to the engine rather than the activity.
            config.mContext = getApplicationContext();
            config.mAppId = mAgoraAppId;
            config.mEventHandler = mRtcEventHandler;
            config.mAudioScenario = Constants.AudioScenario.getValue(Constants.AudioScenario.CHATROOM);

            // 2. 创建引擎
            mRtcEngine = RtcEngine.create(config);
            if (mRtcEngine == null) {
                Toast.makeText(this, "语音引擎初始化失败", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // 3. 设置音频参数
            mRtcEngine.setParameters("{\"che.audio.opensl\":false}");
            mRtcEngine.enableAudio();
            mRtcEngine.setAudioProfile(
                    Constants.AUDIO_PROFILE_SPEECH_STANDARD,
                    Constants.AudioScenario.getValue(Constants.AudioScenario.CHATROOM));
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            mRtcEngine.adjustPlaybackSignalVolume(400);
            // Audio starts on the earpiece, and the flag and button are reset to match.
            mRtcEngine.setDefaultAudioRoutetoSpeakerphone(false);

            isSpeakerOn = false;
            updateSpeakerUI(false);

            // 4. 加入频道
            LogUtils.e("Agora", "准备加入频道: " + mAgoraChannel + " uid: " + mAgoraUid);
            int joinResult;
            // Null parameters become empty strings before they are passed to the engine.
            String token = mAgoraToken != null ? mAgoraToken : "";
            String channel = mAgoraChannel != null ? mAgoraChannel : "";
            String uid = mAgoraUid != null ? mAgoraUid : "";

            // A non-empty uid joins as a string user account; otherwise uid 0 lets the engine
            // assign one.
            if (!uid.isEmpty()) {
                joinResult = mRtcEngine.joinChannelWithUserAccount(token, channel, uid);
            } else {
                joinResult = mRtcEngine.joinChannel(token, channel, "", 0);
            }

            // A zero result only means the join request was accepted; the actual join is reported
            // later through onJoinChannelSuccess.
            if (joinResult != 0) {
                Toast.makeText(this, "加入通话失败，错误码: " + joinResult, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                runOnUiThread(() -> {
                    if (tvStatus != null) tvStatus.setText("正在连接语音服务...");
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "初始化通话组件失败", Toast.LENGTH_SHORT).show();
            finish();
        } catch (Error e) {
            e.printStackTrace();
            Toast.makeText(this, "语音底层库加载失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Agora 接口调用（用于获取 chan_uuid）
     * 在 onJoinChannelSuccess 之后调用
     */
    private void makeCallAgora(String number) {
        // An outgoing entry is written to the app call log before the server request, whatever the
        // request's outcome.
        MyCallLogInfo callLog = new MyCallLogInfo(MyApplication.getContext());
        callLog.setNumber(number);
        callLog.setType(CallLog.Calls.OUTGOING_TYPE);
        callLog.insertCallLog(CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("integrate_with_native_calllogs"));

        // The channel name is sent as the mobile argument, which ties the server call to the
        // joined channel.
        String mobile = mAgoraChannel != null ? mAgoraChannel : ""; 
        String appid = CallBackPreferencesWrapper.getInstance().getUsername();
        String appkey = CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key");

        mCallDisposable = ToolNetWorkApi.callAgora(appid, appkey,
                number, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    try {
                        if (object != null && object.isJsonObject()) {
                            // A missing or null status stays 0, so it counts as failure.
                            int status = 0;
                            // 状态码字段 status
                            if(object.has("status") && !object.get("status").isJsonNull()) {
                                status = object.get("status").getAsInt();
                            }

                            // 消息字段 msg
                            String msg = "";
                            if(object.has("msg") && !object.get("msg").isJsonNull()) {
                                msg = object.get("msg").getAsString();
                            }

                            // Example: {"status":1,"datas":"abc"} stores "abc" as mChanUuid. With
                            // no "datas", "result" is used instead. A value containing "ResultDto"
                            // is rejected and only logged.
                            if (status == 1) {
                                // 成功，提取 datas 字段作为 chan_uuid
                                String finalUuid = "";
                                if (object.has("datas") && !object.get("datas").isJsonNull()) {
                                    finalUuid = object.get("datas").getAsString();
                                } else if (object.has("result") && !object.get("result").isJsonNull()) {
                                    finalUuid = object.get("result").getAsString();
                                }

                                if (!finalUuid.isEmpty() && !finalUuid.contains("ResultDto")) {
                                    mChanUuid = finalUuid;
                                    LogUtils.e("Agora", "✅ 成功提取 chan_uuid: " + mChanUuid);
                                } else {
                                    LogUtils.e("Agora", "❌ JSON 中没有提取到有效的 UUID 字段");
                                }
                            } else {
                                // On a failure status the screen stays open: the tone stops and
                                // the server msg is shown. A non-string "datas" makes getAsString
                                // throw, which the catch below handles by stopping the tone.
                                stopPlay();
                                if (tvStatus != null) tvStatus.setText(msg);
                                Toast.makeText(ActivityWaiting.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            stopPlay();
                            if (tvStatus != null) tvStatus.setText("数据解析异常");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopPlay();
                        LogUtils.e("Agora", "解析 JSON 发生异常: " + e.getMessage());
                    }

                }, throwable -> {
                    // Network errors show their message; the screen closes only when that message
                    // contains "请登录".
                    stopPlay();
                    if (tvStatus != null) tvStatus.setText(throwable.getMessage());
                    if (throwable.getMessage() != null && throwable.getMessage().contains("请登录")) {
                        Toast.makeText(ActivityWaiting.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * 停止 SDK 引擎
     */
    private void leaveChannel() {
        // The audio mode and speaker are reset even when no engine exists.
        try {
             // 重置音频模式
             AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
             if (am != null) {
                 am.setMode(AudioManager.MODE_NORMAL);
                 am.setSpeakerphoneOn(false);
             }
        } catch (Exception e) {}

        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            // The engine is destroyed and the field nulled, so later calls to this method and to
            // toggleSpeaker see no engine.
            RtcEngine.destroy();
            mRtcEngine = null;
        }
    }

    /**
     * 旧版/SIP 呼叫逻辑
     */
    private void makeCallOld(String number) {
        // Writes the outgoing call-log entry, then requests the callback from the user's stored
        // phone number to the target number.
        MyCallLogInfo callLog = new MyCallLogInfo(MyApplication.getContext());
        callLog.setNumber(number);
        callLog.setType(CallLog.Calls.OUTGOING_TYPE);
        callLog.insertCallLog(CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("integrate_with_native_calllogs"));

        mCallApiService.webCall2020(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), number, new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(final String requestId, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String message = "";
                        boolean needReCharge = false;
                        // An empty result shows the network message. Status 0 shows the success
                        // text and sets CallStatusReceiver.bListen. Status -4 sets bListen but
                        // keeps the server msg. Status -1 asks for a recharge only when
                        // PREF_IS_NEW is true.
                        if (StringTools.isNull(result)) {
                            message = "网络不通畅！";
                        } else {
                            JsonObject jo = GsonTools.fromJson(result, JsonObject.class);
                            Integer status = GsonTools.parseJsonNodeAsInt(jo, "status");
                            message = GsonTools.parseJsonNodeAsString(jo, "msg");

                            if (status != null) {
                                if (status.equals(0)) {
                                    message = getString(R.string.call_success);
                                    CallStatusReceiver.bListen = true;
                                } else if (status.equals(-4)) {
                                    CallStatusReceiver.bListen = true;
                                } else if (status.equals(-1)) {
                                    if(CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("PREF_IS_NEW")){
                                        needReCharge = true;
                                    }
                                }
                            }
                        }
                        if (tvStatus != null) tvStatus.setText(message);
                        final boolean finalNeedReCharge = needReCharge;
                        // A dialog is shown for every outcome; its OK button acts only when a
                        // recharge is needed, opening the recharge tab and closing this screen.
                        TalvimexDialog2 talvimexDialog = new TalvimexDialog2(ActivityWaiting.this, new TalvimexDialog2.TalvimexDialogListener() {
                            @Override
                            public void onOkClick() {
                                if(finalNeedReCharge){
                                    if(TabHomeActivity.getInstance() != null) {
                                        TabHomeActivity.getInstance().selectRechargesTab();
                                    }
                                    finish();
                                }
                            }

                            @Override
                            public void onCancelClick() { }
                        }, "提示", message, true, false, false);
                        talvimexDialog.show();
                        // The OK label can only be changed after show, which is why it is set
                        // here.
                        if(needReCharge){
                            talvimexDialog.setOKString("去充值");
                        }
                    }
                });
            }
            // Only the string overload handles results; this one is left empty.
            @Override
            public void apiResponse(String s, ReturnData returnData) {}
        });
    }

    /**
     * Synchronised with both play methods. Nulling the field makes play_in_background_thread
     * return early and lets a pending prepared listener see that its player is no longer current.
     */
    private synchronized void stopPlay() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception e) {
                // ignore
            }
            mediaPlayer = null;
        }
    }

    /**
     * Runs on its own thread. If stopPlay has already nulled the player, nothing plays.
     */
    private synchronized void play_in_background_thread(int count) {
        if (mediaPlayer == null) return;
        
        try {
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.waiting);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepareAsync();
            // The listener starts the player only if it is still the current field value;
            // otherwise it releases it.
            mediaPlayer.setOnPreparedListener(mp -> {
                if (mediaPlayer == mp) {
                    try { mp.start(); } catch(Exception e) {}
                } else {
                     try { mp.release(); } catch(Exception e) {}
                }
            });
            // The waiting tone loops until stopPlay is called.
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            // ignore
        }
    }
    
    /**
     * 播放连接提示音
     */
    private synchronized void playConnectingPrompt() {
        // Stops and releases the waiting tone, then loops the connecting tone on a new player
        // until the callee answers or the call is hung up.
        stopPlay();
        // R.raw.connecting 必须存在！
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
             AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.connecting);
             mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
             afd.close();
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                if (mediaPlayer == mp) {
                    try { mp.start(); } catch(Exception e) {}
                } else {
                     try { mp.release(); } catch(Exception e) {}
                }
            });
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onBackPressed() {
        // 如果是在通话中，按返回键也要完全挂断
        if(mCallType == 1){
            // For type 1, back hangs up fully; for type 2 it simply closes the screen.
            hangupCallAndFinish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases everything on any exit path. For type 1, if no hangup was sent and a channel id is
     * stored, a hangup is fired without keeping its subscription, so the disposals below do not
     * cancel it; then the timer and engine are stopped.
     */
    @Override
    protected void onDestroy() {
        // 确保页面销毁时也释放资源 (防止异常退出)
        if (mCallType == 1) {
             // 只有没发送过挂断才补发，防止重复，且为了快速响应没等待回调
             if (!isHangupSent && !StringTools.isNull(mChanUuid) && !mChanUuid.contains("null")) {
                 String appid = CallBackPreferencesWrapper.getInstance().getUsername();
                 String appkey = CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key");
                 ToolNetWorkApi.hangupAgora(appid, appkey, mChanUuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object -> {}, throwable -> {});
             }
             
             stopTimer();
             leaveChannel();
        }

        if(mCallDisposable!=null&&!mCallDisposable.isDisposed()){
            mCallDisposable.dispose();
        }
        if(mHangupDisposable!=null&&!mHangupDisposable.isDisposed()){
            mHangupDisposable.dispose();
        }

        stopPlay();

        try {
            // onCreate can finish before the receiver is registered, and unregistering a receiver
            // that was never registered throws, so the exception is ignored.
            unregisterReceiver(receiver);
        }catch (Exception e){}

        // Cleared last so getInstance stops returning a destroyed screen.
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // For type 1, the end button sends the server hangup before closing; for type 2 it only
        // closes the screen.
        if(view.getId() == R.id.endButton){
            if(mCallType == 1) {
                // 调用挂断接口并finish
                hangupCallAndFinish();
            } else {
                finish();
            }
        }
    }
}
