package app

import ads.LevelPlayAds
import android.content.*
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.*
import app.screens.CategoriesFragment
import stubs.Billing

class BaseActivity : FragmentActivity() {
    private val prefsHolder by lazy { PrefsHolder(this) }
    private val billingHolder by lazy { BillingHolder(Billing(this)) }
    private val adManager by lazy { LevelPlayAds(this) }

    fun prefsHolder() = prefsHolder

    fun billingHolder() = billingHolder

    fun adManager() = adManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) openScreen(CategoriesFragment(), false)
    }

    fun openScreen(fragment: Fragment, back: Boolean = true) = supportFragmentManager.beginTransaction()
        .replace(android.R.id.content, fragment).apply { if (back) addToBackStack(null) }.commit()

    fun openInBrowser(uri: Uri) = startActivity(Intent(Intent.ACTION_VIEW, uri))

    fun openAppPage(packageName: String) = openInBrowser(Uri.parse("market://details?id=$packageName"))

    fun rateApp() = openAppPage(packageName)
}

class PrefsHolder(context: Context) {
    val prefs = context.getSharedPreferences("prefs", 0)!!

    fun setInterstitialCount(count: Int) = prefs.edit().putInt("interstitial_count", count).apply()
}

class BillingHolder(val billing: Billing)
