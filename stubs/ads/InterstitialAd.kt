package ads

import android.app.Activity

/* Stand-in for the ad network's SDK: it starts at once, an ad loads at once and closes as soon as it shows. */
class InterstitialAd(val onLoaded: () -> Unit, val onClosed: () -> Unit) {
    private var isReady = false

    fun loadAd() {
        isReady = true
        onLoaded()
    }

    fun isAdReady() = isReady

    fun showAd(activity: Activity) {
        isReady = false
        onClosed()
    }

    companion object {
        fun init(activity: Activity, onStarted: () -> Unit) = onStarted()
    }
}
