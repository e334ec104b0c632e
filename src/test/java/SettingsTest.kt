import android.content.Intent
import android.view.View
import app.screens.SettingsFragment
import app.screens.SubscreenFragment
import app.tutorials.R
import items.ActionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val activity = start()

    private fun rows(): List<Int?> {
        val list = (activity.screen() as SettingsFragment).settingsRecycler
        return (0 until list.count).map { (list.getItemAtPosition(it) as? ActionItem)?.id }
    }

    private fun open(): List<Int?> {
        activity.findViewById<View>(R.id.settingsRow)!!.performClick()
        idle()
        return rows()
    }

    private fun click(id: Int) = (activity.screen() as SettingsFragment).settingsRecycler.click(rows().indexOf(id))

    @Test
    fun rowsShowThePurchaseOnlyWhileAdsAreNotRemoved() {
        assertEquals(listOf(2131230905, null, 2131230918, 2131230938, null, 2131230933, 2131230926, null, 2131230912, 2131230925), open())
        activity.prefsHolder().prefs.edit().putBoolean("has_removed_ads", true).apply()
        activity.onBackPressed()
        idle()
        assertEquals(2131230918, open()[0])
    }

    @Test
    fun rowClicksDoTheirJobs() {
        open()
        click(2131230912)
        assertEquals("5.7", ShadowToast.getTextOfLatestToast())
        click(2131230905)
        assertEquals("Not purchased", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.prefsHolder().prefs.getBoolean("has_removed_ads", false))
        click(2131230938)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://developer.example/", browser.dataString)
        click(2131230933)
        assertEquals("market://details?id=app.tutorials", shadowOf(activity).nextStartedActivity.dataString)
        click(2131230918)
        assertEquals("More", ((activity.screen() as SubscreenFragment).view as android.widget.TextView).text)
    }
}
