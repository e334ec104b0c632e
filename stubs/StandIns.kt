package stubs

import android.app.Activity
import android.content.Context
import android.widget.Toast

/* Stand-ins: the store's billing answers every purchase unpaid; the ad network's SDK never starts, so no ad shows. */
class Billing(val context: Context) {
    fun launchPurchase() = Toast.makeText(context, "Not purchased", Toast.LENGTH_SHORT).show()
}

class InterstitialAd {
    fun isAdReady() = false

    fun showAd(activity: Activity) {}
}
