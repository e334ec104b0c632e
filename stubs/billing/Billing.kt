package billing

import android.content.Context
import android.widget.Toast

/* Stand-in for the store's billing service: every purchase answers unpaid. */
class Billing(val context: Context) {
    fun launchPurchase() = Toast.makeText(context, "Not purchased", Toast.LENGTH_SHORT).show()
}
