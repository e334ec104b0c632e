/*
 * Routes taps on settings rows to actions on the hosting activity, and also answers any
 * ValueRequest with the settings fragment. The tapped item's id selects the action. These ids are
 * the same ones LoadSettingsItems gives its ActionItem rows, so a new row needs a matching case
 * here.
 */
package app.fragments

import android.net.Uri
import android.view.View
import android.widget.Toast
import app.screens.SettingsFragment
import app.screens.SubscreenFragment
import items.ActionItem
import items.ItemClickListener
import items.SettingsItem
import providers.ValueProvider
import requests.ValueRequest

class SettingsClickHandler(val fragment: SettingsFragment) : ValueProvider, ItemClickListener {

    /**
     * Ignores the request and returns the fragment this handler was built with.
     */
    override fun provideValue(scope: ValueRequest): Any {
        return fragment
    }

    override fun onItemClick(view: View, item: SettingsItem, position: Int) {
        // Nothing happens when the fragment has no base activity. Ids without a case also fall
        // through with no action.
        fragment.baseActivity()?.let {
            if (item !is ActionItem) {
                kotlin.jvm.internal.Intrinsics.throwJavaNpe()
                throw NullPointerException()
            }
            when (item.id) {
                2131230905 -> it.billingHolder().billing.launchPurchase()
                2131230918 -> it.openScreen(SubscreenFragment())
                2131230938 -> it.openInBrowser(Uri.parse("https://developer.example/"))
                2131230926 -> it.openAppPage(it.packageName)
                2131230933 -> it.rateApp()
                // Shows a short toast with a fixed text instead of opening anything.
                2131230912 -> Toast.makeText(it, "5.7", Toast.LENGTH_SHORT).show()
                2131230925 -> it.openInBrowser(Uri.parse("https://developer.example/privacy-policy/"))
            }
        }
    }
}
