package com.zaldalor.mylibrary.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.tzh.mylibrary.util.markPermissionsAsked
import com.zaldalor.mylibrary.util.PermissionDetectionUtil

class PermissionActivity : Activity() {
    companion object {
        private const val EXTRA_PERMISSIONS = "permissions"
        private const val REQUEST_CODE = 1001
        private var listener: PermissionDetectionUtil.DetectionListener? = null

        fun start(activity: Activity, permissions: MutableList<String>, listener: PermissionDetectionUtil.DetectionListener) {
            this.listener = listener
            activity.startActivity(Intent(activity, PermissionActivity::class.java)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, ArrayList(permissions)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions = intent.getStringArrayListExtra(EXTRA_PERMISSIONS)
        if (permissions.isNullOrEmpty()) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            markPermissionsAsked(this, permissions)
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                listener?.ok()
                listener = null
            }
            finish()
        }
    }
}
