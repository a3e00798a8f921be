/*
 * Launcher screen that stops on rooted devices, runs one-time SDK setup, fetches remote config and
 * then opens the home tab. initView first looks for an su binary and finishes if one is found.
 * Otherwise a background thread starts setup, unless the first-run flag is set, in which case a
 * protocol dialog gates the same steps. Setup posts initUMeng to the UI thread and sends a delayed
 * INIT_SUCCESS, whose handler calls loadNet. The config response reaches toHome, which shares the
 * canJumpImmediately flag with onResume and onPause, so a response that arrives while paused waits
 * for the next resume.
 */
package talvimex.sip.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.solreren.hidecall.databinding.ActivityLauncherBinding;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.call.myyb.R;
import com.tzh.mylibrary.util.GsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.v5kf.client.lib.Logger;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.lib.callback.V5InitCallback;
import com.zaldalor.mylibrary.dto.BaseConfigDto;
import com.zaldalor.mylibrary.dto.ConfigDto;
import com.zaldalor.mylibrary.util.AndroidUtil;
import com.zaldalor.mylibrary.util.LogUtils;
import com.zaldalor.mylibrary.util.ad.AdConfigUtil;
import com.zaldalor.mylibrary.util.user.LoginUtil;
import com.zaldalor.mylibrary.util.user.SPUtil;

import java.io.File;
import java.util.List;

import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.point.NetworkUtils;

public class ActivityLauncher extends BaseActivity<ActivityLauncherBinding> {

    private final String GDTAdAppId = "YOUR_GDT_APP_ID";
    private final String GDTAdSpread = "YOUR_GDT_SPLASH_POS_ID";

    /**
     * Message codes handled by mHandler.
     */
    private final int INIT_SUCCESS = 0;
    private final int INIT_ERROR = 1;

    private RelativeLayout containerFl;
    private int mAdExecutionLeft;

    /**
     * Built during activity construction on the main thread with no Looper argument, so it binds
     * to the main looper; the init thread can send to it, and loadNet then runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_SUCCESS:
                    loadNet();
                    break;
                case INIT_ERROR:
                    // Shows a long toast and closes the launcher without reaching the home screen.
                    Toast.makeText(ActivityLauncher.this, "初始化失败！", Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    };

    public ActivityLauncher() {
        super(R.layout.activity_launcher);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        containerFl = findViewById(R.id.adsFl);
        // Runs before any setup, so a device that fails this check never starts the init thread or
        // the dialog.
        if (CheckRootPathSU()) {
            Toast.makeText(this, "您的手机已经ROOT，不能运行本软件", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Thread initThread = new Thread("init") {
            @Override
            public void run() {
                super.run();
                // This key is only ever set to true here; the check just skips a redundant write.
                if (!CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("PREF_INIT_DATA_KEY")) {
                    CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_INIT_DATA_KEY", true);
                }
                if (!CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("pre_is_frist_run")) {
                    // The Thread object is only passed as a Runnable and is never started, so
                    // initUMeng runs on the UI thread.
                    runOnUiThread(new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            initUMeng();
                        }
                    });
                    // The 500 ms delay queues INIT_SUCCESS behind the initUMeng runnable posted
                    // just before it.
                    mHandler.sendEmptyMessageDelayed(INIT_SUCCESS, 500);
                }
            }
        };
        initThread.start();
        // This test is the inverse of the one in the thread, so with the flag unchanged exactly
        // one of the two paths starts setup.
        if (CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("pre_is_frist_run")) {
            DialogProtocol protocol = new DialogProtocol(ActivityLauncher.this, new DialogProtocol.TalvimexDialogListener() {
                @Override
                public void onOkClick() {
                    runOnUiThread(new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            initUMeng();
                        }
                    });
                    // Accepting runs the same two steps as the thread path; declining closes the
                    // launcher.
                    mHandler.sendEmptyMessageDelayed(INIT_SUCCESS, 500);
                }

                @Override
                public void onCancelClick() {
                    finish();
                }
            });
            protocol.show();
        }
    }

    /**
     * Returns true at the first directory that holds an su file; any exception during the checks
     * is reported as false.
     */
    public static boolean CheckRootPathSU() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (String path : paths) {
                File file = new File(path + "su");
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * True only when a running process has both this pid and a name equal to the package name.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = this.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager
                .getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
            if (appProcess.pid == pid && packageName.equals(appProcess.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initUMeng() {
        // Sets up analytics with the app id and channel from ApiConfig, then turns on automatic
        // page collection and process event tracking.
        UMConfigure.init(MyApplication.getContext(), ApiConfig.YOUMENG_APP_ID,
                ApiConfig.YOUMENG_APP_CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, "");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        UMConfigure.setProcessEvent(true);

        // The customer-service client is set up only in the main process; both callbacks just log
        // the result.
        if (isMainProcess()) {
            Logger.w("MyApplication", "onCreate isMainProcess V5ClientAgent.init");

            V5ClientConfig.FILE_PROVIDER = "com.call.myyb.fileprovider";

            V5ClientAgent.init(this, "YOUR_V5_APP_ID", "YOUR_V5_ANDROID_KEY", new V5InitCallback() {
                @Override
                public void onSuccess(String s) {
                    Logger.i("MyApplication", "V5ClientAgent.init(): " + s);
                }

                @Override
                public void onFailure(String s) {
                    Logger.e("MyApplication", "V5ClientAgent.init(): " + s);
                }
            });
        }
    }


    public void loadNet() {
        // Values are filled in this order: a fixed channel id, version name and code, device brand
        // plus model, device id, the stored user_type (-1 if never saved) and the login token.
        String form = String.format("app_channel_id=%s&version=%s&app_code=%s&app_shop_name=%s&app_device_name=%s&app_store=%s&device_id=%s&user_type=%s&token=%s", "17",
                AndroidUtil.getVersionName(this),
                AndroidUtil.getVersionCode(this),
                "android", AndroidUtil.getDeviceBrand() + AndroidUtil.getSystemModel(), "android",
                NetworkUtils.getDeviceId(),
                SPUtil.getInstance().getInt("user_type", -1),
                LoginUtil.INSTANCE.getToken());
        // The token is left out of the log
        LogUtils.e("url body ====", form.substring(0, form.indexOf("&token=")));
        new CallApiService().post(ApiConfig.getConfigUrl(), form, "application/x-www-form-urlencoded", new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String url, String body) {
                // A parse failure is swallowed and treated the same as a response without data.
                BaseConfigDto baseConfigDto = null;
                try {
                    baseConfigDto = GsonUtil.GsonToBean(body, BaseConfigDto.class);
                } catch (Exception e) {
                }
                ConfigDto configDto = baseConfigDto == null ? null : baseConfigDto.getData();
                LogUtils.e("url====", body);
                // Only a response carrying data stores the config; any answer moves on.
                if (configDto != null) {
                    // Stores true only when getConfig() is 1; for example, 0 or 2 both store
                    // false.
                    SPUtil.getInstance().putBoolean("config", configDto.getConfig() == 1);
                    AdConfigUtil.INSTANCE.setConfigDto(configDto);
                }
                toHome();
            }

            @Override
            public void apiResponse(String url, ReturnData data) {
                // This variant goes through loadAd, which also ends in toHome, so either callback
                // moves on.
                loadAd(1, false);
            }
        });
    }

    /**
     * Both arguments are ignored; the call only forwards to toHome.
     */
    public void loadAd(int channelType, boolean isConfig) {
        toHome();
    }


    /**
     * Test-and-set flag shared by toHome, onResume, onPause and jumpWhenCanClick.
     */
    private Boolean canJumpImmediately = false;

    // Opens the home screen only on the second call, so both the config result and onResume are needed
    private void toHome() {
        if (canJumpImmediately) {
            Intent intent = new Intent(this, TabHomeActivity.class);
            // Passes the launch intent's data URI on to the home screen.
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Trace: the first onResume sees false and sets true, and a later config response then
        // calls toHome, sees true and navigates. If the response came while paused, toHome only
        // set true, and this branch navigates on the return.
        if (canJumpImmediately) {
            toHome();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that a response arriving in the background only sets the flag and does not
        // navigate.
        canJumpImmediately = false;
    }

    private void jumpWhenCanClick() {
        // Same test-and-set as toHome: the first call arms the flag, and the next one navigates.
        if (canJumpImmediately) {
            toHome();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Consuming back stops the user from leaving the launcher while setup and the config
            // request are running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
