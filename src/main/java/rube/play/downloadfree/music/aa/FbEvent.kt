package rube.play.downloadfree.music.aa

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.online.SongBean

/**
 * Singleton, so the analytics handle is shared process-wide.
 */
object FbEvent {

    /**
     * Stays null until initialize is given a non-null context, and logBundle does nothing while it
     * is null.
     */
    private var analytics: FirebaseAnalytics? = null

    /**
     * A null context is ignored and leaves any earlier instance in place. Calling this again
     * replaces the stored instance.
     */
    fun initialize(context: Context?) {
        context ?: return
        analytics = FirebaseAnalytics.getInstance(context)
    }

    fun verify(uuid: String) {

    }

    /**
     * Any Throwable is caught, so a failure here never reaches the caller. That includes the one
     * Good.getInstance()!! throws when it returns null.
     */
    fun logNamedAd(type: String?) {
        try {
            val map = HashMap<String, String?>()
            map[StringFog.IL1Iii(
                "aLWmKjpE\n",
                "CdbSQ1UqZY8=\n"
            )] = type
            map[StringFog.IL1Iii(
                "bVc=\n",
                "DDMyqV5HpU8=\n"
            )] = if (Good.getInstance()!!.getConfig().isAd) StringFog.IL1Iii(
                "OY6zPg==\n",
                "TfzGW7eeKQs=\n"
            ) else StringFog.IL1Iii(
                "gPgRJrQ=\n",
                "5pl9VdH4cjw=\n"
            )
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Reads the ad flag before the channel, so a failure from Good.getInstance() stops the method
     * before bean.getchannelStr() is called.
     */
    fun logChannelAd(bean: SongBean) {
        try {
            val map = HashMap<String, String?>()
            val adtype =
                if (Good.getInstance()!!.getConfig()
                        .isAd
                ) StringFog.IL1Iii("5+z1zQ==\n", "k56AqK7WuuA=\n") else StringFog.IL1Iii(
                    "UbGmYlo=\n",
                    "N9DKET/qJ3w=\n"
                )
            map[StringFog.IL1Iii(
                "rKFKPQ==\n",
                "2Ng6WC/1VDQ=\n"
            )] = bean.getchannelStr()
            map[StringFog.IL1Iii(
                "C28=\n",
                "agtU+OibLnw=\n"
            )] = adtype
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Same pattern as logChannelAd but with the two entries put in the opposite order. HashMap
     * keeps no insertion order anyway.
     */
    fun logSongChannel(bean: SongBean) {
        try {
            val map = HashMap<String, String?>()
            map[StringFog.IL1Iii(
                "RPg=\n",
                "JZwyLMynqzE=\n"
            )] = if (Good.getInstance()!!.getConfig().isAd) StringFog.IL1Iii(
                "fEVCXg==\n",
                "CDc3OyqNW+U=\n"
            ) else StringFog.IL1Iii(
                "AVqHeGY=\n",
                "ZzvrCwN3UR8=\n"
            )
            map[StringFog.IL1Iii(
                "NVKbLw==\n",
                "QSvrShcnobw=\n"
            )] = bean.getchannelStr()
        } catch (ignored: Throwable) {
        }
    }
    fun logSongStart(bean: SongBean) {
        try {
            val map = HashMap<String, String?>()
            map[StringFog.IL1Iii(
                "LnY=\n",
                "TxIipiq8qwE=\n"
            )] = if (Good.getInstance()!!.getConfig().isAd) StringFog.IL1Iii(
                "tapGKw==\n",
                "wdgzTnIm9No=\n"
            ) else StringFog.IL1Iii(
                "efj6HZE=\n",
                "H5mWbvRW5bU=\n"
            )
            map[StringFog.IL1Iii(
                "aUc7OQ==\n",
                "HT5LXPMpL7U=\n"
            )] = bean.getchannelStr()
        } catch (ignored: Throwable) {
        }
    }

    /**
     * The version is turned into text with toString(), so the map holds only strings.
     */
    fun logVersionAd() {
        try {
            val map = HashMap<String, String?>()
            map[StringFog.IL1Iii(
                "NY6o7mU=\n",
                "RvvYixejk1k=\n"
            )] = Good.getInstance()!!.getVersion().toString()
            map[StringFog.IL1Iii(
                "sOM=\n",
                "0YdaYdyiJR0=\n"
            )] = if (Good.getInstance()!!.getConfig()
                    .isAd
            ) StringFog.IL1Iii(
                "CjbeBQ==\n",
                "fkSrYHbyTes=\n"
            ) else StringFog.IL1Iii(
                "5BjsEls=\n",
                "gnmAYT4ptxo=\n"
            )
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Both key and value may be null, and the map's String? value type accepts a null value.
     */
    fun logKeyValue(key: String?, value: String?) {
        try {
            val map = HashMap<String, String?>()
            map[StringFog.IL1Iii(
                "LHq0QQ==\n",
                "SgjbLAStRiM=\n"
            )] = key
            map[StringFog.IL1Iii(
                "3V3G0As=\n",
                "rzigtXn6uNE=\n"
            )] = value
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Only the boolean chooses the label here, so no config lookup is made.
     */
    fun logBoolState(state: Boolean) {
        try {
            val map = HashMap<String, String?>()
            map[StringFog.IL1Iii(
                "yQWVA5g=\n",
                "v2T5dv2iDmg=\n"
            )] = if (state) StringFog.IL1Iii("hdM6TQ==\n", "8aFPKGJjPZ8=\n") else StringFog.IL1Iii(
                "Lyq7lw8=\n",
                "SUvX5Gqs6aw=\n"
            )
        } catch (ignored: Throwable) {
        }
    }

    fun logAdState() {
        try {
            val map = HashMap<String, String?>()
            map[StringFog.IL1Iii(
                "UjM=\n",
                "M1fIQS1ozzI=\n"
            )] = if (Good.getInstance()!!.getConfig()
                    .isAd
            ) StringFog.IL1Iii("P04jeQ==\n", "SzxWHG34zQ0=\n") else StringFog.IL1Iii(
                "r/R/mjc=\n",
                "yZUT6VKizqA=\n"
            )
        } catch (ignored: Throwable) {
        }
    }

    fun logPlaceholder() {
        try {
            val map = HashMap<String, String?>()

        } catch (ignored: Throwable) {
        }
    }

    /**
     * The only method that calls analytics. The event name comes from StringFog, and any Exception
     * from logging is swallowed so the caller never sees it.
     */
    fun logBundle(params: Bundle) {
        try {
            analytics?.logEvent(
                StringFog.IL1Iii(
                    "ItZXsTmSGE0wwWG3Og==\n",
                    "Q7II2FTiaig=\n"
                ), params
            )
        } catch (ignored: Exception) {
        }
    }
}
