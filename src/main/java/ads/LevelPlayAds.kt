package ads

import androidx.fragment.app.Fragment
import app.BaseActivity
import stubs.InterstitialAd

class LevelPlayAds(val activity: BaseActivity?) {
    var isLoaded = false
    var isLoading = false
    var onAdClosed: (() -> Unit)? = null
    var interstitialAd: InterstitialAd? = null
    val isEnabled get() = !activity!!.prefs.getBoolean("has_removed_ads", false)

    fun loadInterstitial() {
        isLoading = true
    }
}

class AdHelper(val fragment: Fragment)
