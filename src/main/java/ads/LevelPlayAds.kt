/*
 * Wraps the ad SDK for one activity: it starts the SDK on construction, tracks whether an
 * interstitial is loading, and forwards the ad's close event to a callback that can be swapped.
 */
package ads

import androidx.fragment.app.Fragment
import app.BaseActivity
import stubs.AdSdk
import stubs.InterstitialAd

class LevelPlayAds(val activity: BaseActivity?) {
    var isLoaded = false
    var isLoading = false
    var onAdClosed: (() -> Unit)? = null
    var interstitialAd: InterstitialAd? = null
    /**
     * Ads count as enabled until has_removed_ads is stored as true; a null activity makes this
     * throw.
     */
    val isEnabled get() = !activity!!.prefs.getBoolean("has_removed_ads", false)

    init {
        AdSdk.init { isLoaded = true }
    }

    fun loadInterstitial() {
        isLoading = true
        // The close lambda reads onAdClosed only when it fires, so the callback can be assigned
        // after loading.
        interstitialAd = InterstitialAd({ isLoading = false }) { onAdClosed?.invoke() }
    }
}

class AdHelper(fragment: Fragment)
