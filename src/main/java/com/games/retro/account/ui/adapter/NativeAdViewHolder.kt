package com.games.retro.account.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.games.retro.account.R
import com.games.retro.account.ui.model.GamesListItem
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdViewHolder(itemView: View) : SortedListAdapter.ViewHolder<GamesListItem>(itemView) {


    /** The ad that is bound to this view holder. */
    lateinit var loadedNativeAd: NativeAd

    /**
     * Whether or not this ViewHolder has been recycled. Necessary so that when ad loading is
     * complete, the ad can be destroyed if the ViewHolder has already been recycled.
     */
    var isRecycled: Boolean = false

    override fun performBind(item: GamesListItem) {
        // Each bind starts a new ad request. The ad arrives asynchronously, possibly after the
        // holder has been recycled or bound again.
        val adLoader = AdLoader.Builder(itemView.context, "ca-app-pub-0000000000000000/0000000000")
            .forNativeAd { ad ->

                // If this callback occurs after the holder was recycled, destroy the ad
                // and return so it does not leak.
                if (isRecycled) {
                    ad.destroy()
                    return@forNativeAd
                }

                // loadedNativeAd stays uninitialized until the first ad arrives; reading it before
                // then throws. An ad it held from an earlier bind is destroyed before it is replaced.
                if (::loadedNativeAd.isInitialized) loadedNativeAd.destroy()
                loadedNativeAd = ad
                val adView = itemView.findViewById(R.id.game_native_ad) as NativeAdView
                populateNativeAdView(ad, adView)

            }
            .withAdListener(object : AdListener() {
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * The asset views must be registered on the NativeAdView before setNativeAd is called, so the
     * SDK can attach clicks and impressions to them.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Set the ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        (adView.headlineView as? TextView)?.text = nativeAd.headline

        (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
        // The call-to-action button is hidden when the ad has none.
        nativeAd.callToAction?.let{
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
        } ?: kotlin.run{
            // GONE rather than INVISIBLE, so a missing button takes no space in the layout.
            adView.callToActionView?.visibility = View.GONE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
   }

}
