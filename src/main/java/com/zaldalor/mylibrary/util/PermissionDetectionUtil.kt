/*
 * Gates features behind runtime permissions by checking a permission list with
 * checkPhonePermissionType and branching on the returned code. A code of 0 calls the listener's ok
 * at once. In the photo and contact flows, -1 shows an explanatory HintDialog whose confirm button
 * hands the list and listener to PermissionActivity, and any other code shows a dialog leading to
 * the app's settings page through openSetting. Cancelling any dialog does nothing, so a caller
 * gets no callback when access is refused.
 */
package com.zaldalor.mylibrary.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.tzh.mylibrary.base.XAppActivityManager
import com.tzh.mylibrary.util.checkPhonePermissionType
import com.zaldalor.mylibrary.dialog.HintDialog
import com.zaldalor.mylibrary.permission.PermissionActivity

object PermissionDetectionUtil {
    /**
     * Success-only callback; there is no failure method, so a declined or cancelled flow ends
     * silently.
     */
    interface DetectionListener {
        fun ok()
    }

    fun detection(context: Activity, listener: DetectionListener) {
        val code = checkPhonePermissionType(getPhotoPermissions(), context)
        // Three outcomes: 0 runs ok directly, -1 goes to the explain-then-request dialog below,
        // and any other value goes to the settings prompt.
        if (code != -1) {
            if (code == 0){
                listener.ok()
            }else{
                HintDialog(context,object : HintDialog.HintListener{
                    override fun onOkClick() {
                        //打开设置
                        openSetting(context)
                    }

                    override fun onCancelClick() {
                        //不做操作
                    }
                }).show("该功能需要相册权限,否则无法正常使用,请前往应用设置进行授权。", "去授权", "拒绝")
            }
        } else {
            //说明是校验
            HintDialog(context,object : HintDialog.HintListener{
                override fun onOkClick() {
                    // Builds the version-specific list again instead of reusing one; on the same
                    // device it holds the same two permissions that were checked above.
                    PermissionActivity.start(context,getPhotoPermissions(),listener)
                }

                override fun onCancelClick() {

                }
            }).show("该功能需要获取手机存储读取权限以用于选择图片视频，是否继续?",
                "获取", "取消")
        }
    }

    /**
     * 获取联系人权限
     */
    fun getContactPermission(activity: Activity,listener: DetectionListener){
        val permission = mutableListOf<String>()
        permission.add(Manifest.permission.WRITE_CONTACTS)
        permission.add(Manifest.permission.READ_CONTACTS)
        // The same list instance is checked here and later handed to PermissionActivity, so both
        // steps cover write and read contacts.
        val code = checkPhonePermissionType(permission, activity)
        if (code != -1) {
            if (code == 0){
                listener.ok()
            }else{
                HintDialog(activity,object : HintDialog.HintListener{
                    override fun onOkClick() {
                        //打开设置
                        openSetting(activity)
                    }

                    override fun onCancelClick() {
                        //不做操作
                    }
                }).show("该功能需要手机通讯录权限,否则无法正常使用,请前往应用设置进行授权。", "去授权", "拒绝")
            }
        } else {
            //说明是校验
            HintDialog(activity,object : HintDialog.HintListener{
                override fun onOkClick() {
                    PermissionActivity.start(activity,permission,listener)
                }

                override fun onCancelClick() {

                }
            }).show("将获取您的手机通讯录，通过手机通讯录便于快速的发送短信，需要您授予通讯录的权限",
                "获取", "取消")
        }
    }

    //版本兼容获取相册权限
    fun getPhotoPermissions(): MutableList<String> {
        val permission: MutableList<String> = ArrayList()
        // From API 33 (TIRAMISU) the granular image and video permissions are used; on API 32, for
        // example, the legacy storage read and write pair is returned instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission.add(Manifest.permission.READ_MEDIA_IMAGES)
            permission.add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permission
    }

    /**
     * 检测任意
     */
    fun checkAnyPermission(activity: Activity, list: MutableList<String>): Int {
        // Returns the raw code unchanged, so the caller must tell 0, -1 and other values apart
        // itself.
        return checkPhonePermissionType(list, activity)
    }

    /**
     * 打开设置
     */
    fun openSetting(context: Context) {
        // Targets this app's own details screen, identified by a package: URI built from the
        // context's package name.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(
            Uri.parse(
                "package:" + context.packageName
            )
        )
        context.startActivity(intent)
    }

    /**
     * 获取声网录音权限
     */
    fun getAgoraPermission(listener: DetectionListener){
        // Takes the activity XAppActivityManager reports as current instead of a parameter, so the
        // dialog and PermissionActivity attach to that screen.
        val context = XAppActivityManager.getInstance().currentActivity() as Activity
        val permission: MutableList<String> = ArrayList()
        permission.add(Manifest.permission.RECORD_AUDIO)
        val code = checkPhonePermissionType(permission, context)
        // Unlike the other flows there is no settings branch: every non-zero code, -1 included,
        // shows the request dialog.
        if (code == 0){
            listener.ok()
        }else{
            HintDialog(context,object : HintDialog.HintListener{
                override fun onOkClick() {
                    PermissionActivity.start(context,permission,listener)
                }

                override fun onCancelClick() {

                }
            }).show(
                "即将申请录音权限用于网络通话功能，是否确定申请?", "获取", "取消"
            )
        }
    }

}
