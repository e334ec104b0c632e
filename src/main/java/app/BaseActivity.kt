/*
 * Hosting activity that owns the preferences, billing and ad manager, each created lazily on first
 * use. It fills the content view with one screen fragment at a time. On first creation it shows
 * the categories screen, while a recreated activity relies on the fragment manager to restore the
 * last screen. It also opens URIs and a package's store page.
 */
package app

import ads.LevelPlayAds
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.*
import app.screens.CategoriesFragment
import stubs.Billing

class BaseActivity : FragmentActivity() {
    val prefs by lazy { getSharedPreferences("prefs", 0) }
    val billing by lazy { Billing(this) }
    private val adManager by lazy { LevelPlayAds(this) }

    /**
     * Both holders return the activity itself, so callers reach prefs and billing through it.
     */
    fun prefsHolder() = this

    fun billingHolder() = this

    fun adManager() = adManager

    fun setInterstitialCount(count: Int) = prefs.edit().putInt("interstitial_count", count).apply()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) openScreen(CategoriesFragment(), false)
    }

    /**
     * Replaces whatever fragment fills the content view; with back true the transaction joins the
     * back stack, so Back returns to the previous screen.
     */
    fun openScreen(fragment: Fragment, back: Boolean = true) = supportFragmentManager.beginTransaction()
        .replace(android.R.id.content, fragment).apply { if (back) addToBackStack(null) }.commit()

    fun openInBrowser(uri: Uri) = startActivity(Intent(Intent.ACTION_VIEW, uri))

    fun openAppPage(packageName: String) = openInBrowser(Uri.parse("market://details?id=$packageName"))

    fun rateApp() = openAppPage(packageName)
}
