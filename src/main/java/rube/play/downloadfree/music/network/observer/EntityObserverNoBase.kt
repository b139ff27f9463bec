package rube.play.downloadfree.music.network.observer

import android.content.Context
import io.reactivex.disposables.Disposable
import rube.play.downloadfree.music.StringFog

abstract class EntityObserverNoBase<T : Any> constructor(
    context: Context,
    message: String?
) : BaseObserver<T>(context, message) {

    override fun onData(data: Any) {
        deliver(data, StringFog.IL1Iii("", ""), 100000, true)
    }

    override fun onFailure(code: Int, error: String) {
        deliver(null, error, code, false)
    }

    abstract fun deliver(data: Any?, message: String, requestCode: Int, isSuccess: Boolean)

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
    }

    override fun onNext(o: T) {
        super.onNext(o)
    }
}
