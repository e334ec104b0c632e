package stubs

import android.app.Activity
import android.content.Context
import android.widget.Toast

/* Stand-ins for the store's billing service, which answers every purchase unpaid, and for the ad network's SDK,
 * which starts at once, loads an ad at once and closes it as soon as it shows. */
class Billing(val context: Context) {
    fun launchPurchase() = Toast.makeText(context, "Not purchased", Toast.LENGTH_SHORT).show()
}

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
