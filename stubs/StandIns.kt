package stubs

import android.app.Activity
import android.content.Context
import android.widget.Toast

/* Stand-ins for the store's billing service, which answers every purchase unpaid, and for the ad network's SDK,
 * which never starts here, so no ad loads or shows. */
class Billing(val context: Context) {
    fun launchPurchase() = Toast.makeText(context, "Not purchased", Toast.LENGTH_SHORT).show()
}

class InterstitialAd {
    fun isAdReady() = false

    fun showAd(activity: Activity) {}
}
