package rube.play.downloadfree.music.online

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import rate.RateActivity
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.ad.AdManager
import rube.play.downloadfree.music.ad.MaxRewardedAds

class QualityDialog : BaseDialogFragment() {
    private var titleTv: TextView? = null
    private var adHintTv: TextView? = null
    private var common1Tv: TextView? = null
    private var common1HintTv: TextView? = null
    private var common2Tv: TextView? = null
    private var common2HintTv: TextView? = null
    private var common3Tv: TextView? = null
    private var common3HintTv: TextView? = null

    private var selectListener: OnSelectListner? = null
    private var title: String? = null
    private var hintShown = false

    private val rewardListener = object : MaxRewardedAds.MaxRewardLoadedInterface {
        override fun onAdLoaded() {}
        override fun onAdClosed() {}
        override fun onError() {}
        override fun onReward() {
            try {
                resetHints()
            } catch (e: Exception) {}
        }
    }

    interface OnSelectListner {
        fun onQualitySelected(quality: Int)

        fun onLinkSelected(link: String?)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_quality
    }

    override fun bindViews(view: View?) {
        AdManager.setRewardLoadedListener(rewardListener)
        titleTv = view!!.findViewById(R.id.title_tv)
        adHintTv = view.findViewById(R.id.adhint_tv)
        common1Tv = view.findViewById(R.id.common1_tv)
        common1HintTv = view.findViewById(R.id.common1_hint_tv)
        common2Tv = view.findViewById(R.id.common2_tv)
        common2HintTv = view.findViewById(R.id.common2_hint_tv)
        common3Tv = view.findViewById(R.id.common3_tv)
        common3HintTv = view.findViewById(R.id.common3_hint_tv)
        if (!TextUtils.isEmpty(title)) titleTv!!.text = title
        view.findViewById<View>(R.id.common1_ll).setOnClickListener { onCommon1Click(it) }
        view.findViewById<View>(R.id.common2_ll).setOnClickListener { onCommon2Click(it) }
        view.findViewById<View>(R.id.common3_ll).setOnClickListener { onCommon3Click(it) }

        if (!RateActivity.shouldShow(requireContext()) && Good.getInstance()!!.config.loadad && AdManager.isRewardedReady) {
            if (common3HintTv != null) {
                adHintTv!!.visibility = View.VISIBLE
                common1HintTv!!.visibility = View.VISIBLE
                common2HintTv!!.visibility = View.VISIBLE
                common3HintTv!!.visibility = View.VISIBLE

                adHintTv!!.text = StringFog.decrypt("", "")
                adHintTv!!.setTextColor(resources.getColor(R.color.yellow))
                common1HintTv!!.text = StringFog.decrypt("", "")
                common1HintTv!!.setTextColor(resources.getColor(R.color.yellow))
                common2HintTv!!.text = StringFog.decrypt("", "")
                common2HintTv!!.setTextColor(resources.getColor(R.color.yellow))
                common3HintTv!!.text = StringFog.decrypt("", "")
                common3HintTv!!.setTextColor(resources.getColor(R.color.yellow))

                hintShown = true
            }
        } else {
            adHintTv!!.visibility = View.GONE
            common1HintTv!!.visibility = View.GONE
            common2HintTv!!.visibility = View.GONE
            common3HintTv!!.visibility = View.GONE
        }

        var adLink: String? = ""
        val adLayout = view.findViewById<View>(R.id.ad_layout)
        adLayout.setOnClickListener {
            if (selectListener != null) selectListener!!.onLinkSelected(adLink)
        }
        val adIconIv = view.findViewById<ImageView>(R.id.icon_image)
        val adTitleTv = view.findViewById<TextView>(R.id.ad_title)
        val adSubTitleTv = view.findViewById<TextView>(R.id.ad_submit_title)
        val adPosterIv = view.findViewById<ImageView>(R.id.ad_image)
        val adItemLayout = view.findViewById<View>(R.id.ad_item_layout)

        val referrer = Good.getInstance()!!.config.referrer
        val playerReferrer = referrer?.player_tube

        if (playerReferrer == null) return

        adLayout.visibility = View.VISIBLE
        val adTitle = playerReferrer.title
        val adSubtitle = playerReferrer.subtitle
        val adIcon = playerReferrer.icon
        val adPoster = playerReferrer.poster
        if (TextUtils.isEmpty(adTitle)) {
            if (TextUtils.isEmpty(adIcon)) {
                if (TextUtils.isEmpty(adPoster)) return
            }
        }
        if (TextUtils.isEmpty(adTitle) || TextUtils.isEmpty(adIcon)) {
            if (!TextUtils.isEmpty(adPoster)) {
                adPosterIv.visibility = View.VISIBLE
                Picasso.get().load(adPoster).into(adPosterIv)
            }
        } else {
            adItemLayout.visibility = View.VISIBLE
            Picasso.get().load(adIcon).into(adIconIv)
            adTitleTv.text = adTitle
            adSubTitleTv.text = adSubtitle
        }

        adLink = if (TextUtils.isEmpty(playerReferrer.webappurl)) {
            playerReferrer.getPkg(true)
        } else {
            playerReferrer.webappurl
        }
    }

    fun setOnSelectListener(selectListener: OnSelectListner?) {
        this.selectListener = selectListener
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    private fun onCommon1Click(view: View?) {
        if (Good.getInstance()!!.config.loadad && AdManager.isRewardedReady && hintShown) {
            AdManager.showRewardedAd()
        } else {
            if (selectListener != null) selectListener!!.onQualitySelected(1)
            dismiss()
        }
    }

    private fun onCommon2Click(view: View?) {
        if (Good.getInstance()!!.config.loadad && AdManager.isRewardedReady && hintShown) {
            AdManager.showRewardedAd()
        } else {
            if (selectListener != null) selectListener!!.onQualitySelected(2)
            dismiss()
        }
    }

    private fun onCommon3Click(view: View?) {
        if (Good.getInstance()!!.config.loadad && AdManager.isRewardedReady && hintShown) {
            AdManager.showRewardedAd()
        } else {
            if (selectListener != null) selectListener!!.onQualitySelected(3)
            dismiss()
        }
    }

    fun resetHints() {
        if (common1HintTv != null) {
            adHintTv!!.text = StringFog.decrypt("", "")
            adHintTv!!.setTextColor(resources.getColor(R.color.liang))
            common1HintTv!!.text = StringFog.decrypt("", "")
            common1HintTv!!.setTextColor(resources.getColor(R.color.liang))
        }
        if (common2HintTv != null) {
            adHintTv!!.text = StringFog.decrypt("", "")
            adHintTv!!.setTextColor(resources.getColor(R.color.liang))
            common2HintTv!!.text = StringFog.decrypt("", "")
            common2HintTv!!.setTextColor(resources.getColor(R.color.liang))
        }
        if (common3HintTv != null) {
            adHintTv!!.text = StringFog.decrypt("", "")
            adHintTv!!.setTextColor(resources.getColor(R.color.liang))
            common3HintTv!!.text = StringFog.decrypt("", "")
            common3HintTv!!.setTextColor(resources.getColor(R.color.liang))
        }
        hintShown = false
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.setRewardLoadedListener(null)
    }
}
