package stubs

import android.app.Activity
import android.widget.Toast

/* Stand-ins for the store's billing (always unpaid) and the ad network's SDK (starts, loads and closes at once). */
class Billing(val activity: Activity) {
    fun launchPurchase() = Toast.makeText(activity, "Not purchased", Toast.LENGTH_SHORT).show()
}

object AdSdk {
    fun init(onStarted: () -> Unit) = onStarted()
}

class InterstitialAd(onLoaded: () -> Unit, val onClosed: () -> Unit) {
    private var isReady = true

    init {
        onLoaded()
    }

    fun isAdReady() = isReady

    fun showAd(activity: Activity) {
        Toast.makeText(activity, "Ad", Toast.LENGTH_SHORT).show()
        isReady = false
        onClosed()
    }
}
