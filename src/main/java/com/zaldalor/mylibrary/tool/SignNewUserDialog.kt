package com.zaldalor.mylibrary.tool

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class SignNewUserDialog(context: Context, private val listener: NewUserSignListener) : Dialog(context) {
    interface NewUserSignListener {
        fun sign()
        fun close(view: View, dialog: Dialog)
    }

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
        }
        content.addView(TextView(context).apply {
            text = "新用户专享红包，签到即可领取"
            textSize = 18f
        })
        content.addView(Button(context).apply {
            text = "立即签到"
            setOnClickListener {
                dismiss()
                listener.sign()
            }
        })
        content.addView(Button(context).apply {
            text = "关闭"
            setOnClickListener { listener.close(content, this@SignNewUserDialog) }
        })
        setContentView(content)
    }
}
