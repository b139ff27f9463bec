package rube.play.downloadfree.music

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.save.SendUtils

class Udialog(private val context: Context) : Dialog(context) {
    private var rootView: View? = null
    private lateinit var okButton: TextView
    private lateinit var contentView: TextView
    private var message = ""
    private var targetPackage = ""
    private var required = false

    fun configure(required: Boolean, targetPackage: String, message: String) {
        this.required = required
        this.targetPackage = targetPackage
        this.message = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_u)
        setCancelable(!required) // 强制模式下不可取消
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val dialogContext: Context = getContext() // Dialog 自身的上下文
        rootView = findViewById(R.id.rootview)
        rootView?.setOnClickListener {
            if (!required) {
                dismiss()
            }

            if (!TextUtils.isEmpty(Good.getInstance()!!.config.webappurl)) {
                SendUtils.openUri(
                    dialogContext,
                    Good.getInstance()!!.config.webappurl
                )
            } else {
                if (!openStoreListing(
                        context,
                        if (!TextUtils.isEmpty(targetPackage)) targetPackage else context.packageName
                    )
                ) {
                    dismiss()
                }
            }
        }
        // 查找UI组件
        okButton = findViewById(R.id.ok)
        okButton.setOnClickListener {

            if (!required) {
                dismiss()
            }

            if (!TextUtils.isEmpty(Good.getInstance()!!.config.webappurl)) {
                SendUtils.openUri(
                    dialogContext,
                    Good.getInstance()!!.config.webappurl
                )
            } else {
                if (!openStoreListing(
                        context,
                        if (!TextUtils.isEmpty(targetPackage)) targetPackage else context.packageName
                    )
                ) {
                    dismiss()

                }
            }
        }


        contentView = findViewById(R.id.content)

        // 处理消息显示逻辑
        if (TextUtils.isEmpty(message)) {
            contentView.setVisibility(View.GONE)
            okButton.setText(StringFog.decrypt("", ""))
        } else {
            contentView.setVisibility(View.VISIBLE)
            contentView.setText(message)
            okButton.setText(StringFog.decrypt("", ""))
        }

        // 取消按钮处理逻辑
        findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }

        // 强制模式下隐藏取消按钮
        if (required) {
            findViewById<View>(R.id.cancel).setVisibility(View.GONE)
        }
    }


    fun openStoreListing(context: Context, packageName: String): Boolean {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return false
            }
            try {
                val marketIntent = Intent(StringFog.decrypt("", ""))
                marketIntent.setPackage(StringFog.decrypt("", ""))
                marketIntent.setData(Uri.parse("market://details?id=" + packageName))
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(marketIntent)
                return true
            } catch (notFound: ActivityNotFoundException) {
                try {
                    val webIntent = Intent(StringFog.decrypt("", ""),
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName))
                    context.startActivity(webIntent)
                    return true
                } catch (webError: Throwable) {
                    webError.printStackTrace()
                }
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }

        return false
    }
}
