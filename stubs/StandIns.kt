package stubs

import android.app.Activity
import android.content.Context
import android.widget.Toast

/* Stand-ins for the store's billing (always unpaid) and the ad network's SDK (never starts). */
class Billing(val context: Context) {
    fun launchPurchase() = Toast.makeText(context, "Not purchased", Toast.LENGTH_SHORT).show()
}

class InterstitialAd {
    fun isAdReady() = false

    fun showAd(activity: Activity) {}
}
