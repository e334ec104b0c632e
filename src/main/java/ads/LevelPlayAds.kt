package ads

import androidx.fragment.app.Fragment
import app.BaseActivity
import stubs.InterstitialAd

class LevelPlayAds(val activity: BaseActivity?) {
    var isLoaded = false
    var isLoading = false
    var onAdClosed: (() -> Unit)? = null
    var interstitialAd: InterstitialAd? = null
    val isEnabled get() = !activity!!.prefsHolder().prefs.getBoolean("has_removed_ads", false)

    init {
        InterstitialAd.init(activity!!) { isLoaded = true }
    }

    fun loadInterstitial() {
        isLoading = true
        interstitialAd = InterstitialAd({ isLoading = false }, { onAdClosed?.invoke() }).apply { loadAd() }
    }
}

class AdHelper(val fragment: Fragment)
