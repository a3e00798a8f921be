package com.tzh.mylibrary.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

private const val ASKED_PREFS = "permission_asked"

fun checkPhonePermissionType(list: MutableList<String>, activity: Activity): Int {
    val denied = list.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
    if (denied.isEmpty()) return 0
    val asked = activity.getSharedPreferences(ASKED_PREFS, Context.MODE_PRIVATE)
    return if (denied.any { !asked.getBoolean(it, false) || ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) -1 else 1
}

fun markPermissionsAsked(context: Context, list: List<String>) {
    val editor = context.getSharedPreferences(ASKED_PREFS, Context.MODE_PRIVATE).edit()
    list.forEach { editor.putBoolean(it, true) }
    editor.apply()
}
