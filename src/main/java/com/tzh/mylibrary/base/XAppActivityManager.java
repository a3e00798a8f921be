package com.tzh.mylibrary.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class XAppActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final XAppActivityManager INSTANCE = new XAppActivityManager();
    private final List<Activity> mResumed = new ArrayList<>();

    public static XAppActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity currentActivity() {
        return mResumed.isEmpty() ? null : mResumed.get(mResumed.size() - 1);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumed.remove(activity);
        mResumed.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mResumed.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
