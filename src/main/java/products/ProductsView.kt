/*
 * Text view for the purchase offer, with a click handler that launches the billing purchase
 * through the activity for code 2 and does nothing for other codes.
 */
package products

import android.content.Context
import android.view.View
import android.widget.TextView
import app.BaseActivity

class ProductsView(context: Context) : TextView(context) {
    init {
        setText(2131886301)
    }

    fun setClickListener(listener: OnClickListener) = setOnClickListener(listener)
}

class ActivityProductListener(val activity: BaseActivity, val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (code == 2) activity.billingHolder().billing.launchPurchase()
    }
}
