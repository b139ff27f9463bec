package rube.play.downloadfree.music.network.observer

import android.accounts.NetworkErrorException
import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import org.json.JSONException
import org.json.JSONObject
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.online.ToastUtils
import rube.play.downloadfree.music.util.NetworkUtils

/**
 * RX事件当前页面的基类
 * Notice!!! 不需要复写onComplete和onError
 */
abstract class BaseObserver<T : Any> constructor(
    private val context: Context,
    private val message: String?
) : Observer<T> {
    private var progressDialog: ProgressDialog? = null
    private var responseType = 0
    private var disposable: Disposable? = null

    init {
        initDialog()
    }

    protected abstract fun onFailure(code: Int, error: String)

    override fun onSubscribe(d: Disposable) {
        this.disposable = d
        checkNetwork()
    }

    override fun onNext(t: T) {
        if (t is String) {
            if (responseType == 1) {
                Log.i(StringFog.IL1Iii("", ""), StringFog.IL1Iii("", ""))
                onData(t)
            } else {
                try {
                    val jsonObject = JSONObject(t)
                    jsonObject.optString(StringFog.IL1Iii("", ""))
                    jsonObject.optInt(StringFog.IL1Iii("", ""), -1)
                    Log.i(StringFog.IL1Iii("", ""), StringFog.IL1Iii("", ""))
                    onData(t)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Log.i(StringFog.IL1Iii("", ""), StringFog.IL1Iii("", ""))
                    onError(e)
                }
            }
        } else {
            Log.i(StringFog.IL1Iii("", ""), StringFog.IL1Iii("", ""))
            onData(t)
        }
    }

    override fun onError(e: Throwable) {
        Log.e(StringFog.IL1Iii("", ""), "error:$e")
        dismissDialog()
        when (e) {
            is TimeoutException -> onFailure(-1000, StringFog.IL1Iii("", ""))
            is ConnectException -> onFailure(-1001, StringFog.IL1Iii("", ""))
            is NetworkErrorException -> onFailure(-1002, StringFog.IL1Iii("", ""))
            is UnknownHostException -> onFailure(-1003, StringFog.IL1Iii("", ""))
            else -> onFailure(-1004, StringFog.IL1Iii("", ""))
        }
    }

    override fun onComplete() {
        Log.i(StringFog.IL1Iii("", ""), StringFog.IL1Iii("", ""))
        dismissDialog()
    }

    protected abstract fun onData(data: Any)

    private fun dismissDialog() {
        progressDialog!!.dismiss()
    }

    private fun initDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
        }
        progressDialog!!.setOnCancelListener { disposable!!.dispose() }
    }

    private fun showDialog() {
        if (message == null) {
            return
        }
        progressDialog!!.show()
    }

    private fun checkNetwork() {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showResShort(R.string.net_work_disable)
            disposable!!.dispose()
            onComplete()
            return
        }
        showDialog()
    }

    companion object
}
