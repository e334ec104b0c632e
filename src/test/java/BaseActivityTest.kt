import android.app.AlertDialog.BUTTON_POSITIVE
import android.os.Looper
import android.view.View.*
import android.widget.*
import app.BaseActivity
import app.screens.*
import app.tutorials.R
import items.ActionItem
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    private val activity = Robolectric.setupActivity(BaseActivity::class.java)
    private val screen get() = activity.supportFragmentManager.findFragmentById(android.R.id.content)
    private val prefs get() = activity.prefsHolder().prefs
    private val toast get() = ShadowToast.getTextOfLatestToast()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

    private fun ListView.click(position: Int) {
        performItemClick(adapter.getView(position, null, this), position, 0)
        idle()
    }

    private fun settingsRows(): List<Int?> {
        activity.findViewById<TextView>(R.id.settingsRow)!!.performClick()
        idle()
        val list = (screen as SettingsFragment).settingsRecycler
        return (0 until list.count).map { (list.getItemAtPosition(it) as? ActionItem)?.id }
    }

    private fun openTutorial(): TutorialFragment {
        if (screen !is CategoriesFragment) activity.onBackPressed()
        ShadowAlertDialog.reset()
        (screen as CategoriesFragment).categoriesRecycler.click(0)
        activity.findViewById<ListView>(R.id.tutorials)!!.click(0)
        return screen as TutorialFragment
    }

    @Test
    fun startsOnTheCategories() {
        val categories = screen as CategoriesFragment
        assertEquals(2, categories.categoriesRecycler.count)
        val toolbar = categories.toolbar!!
        assertEquals(2131230901, shadowOf(toolbar.navigationIcon).createdFromResId)
        (toolbar.getChildAt(0) as ImageButton).performClick()
        idle()
        categories.drawerLayout!!.computeScroll()
        assertTrue(categories.drawerLayout!!.isDrawerVisible(categories.categoriesRecycler.parent as LinearLayout))
    }

    @Test
    fun tutorialPagesAndArrows() {
        val tutorial = openTutorial()
        assertEquals(1, tutorial.requireArguments().getInt("tutorial_id"))
        assertEquals("1/3", tutorial.pageNumber!!.text)
        assertEquals(GONE, tutorial.prevNavArrow!!.visibility)
        assertEquals(GONE, tutorial.finishView!!.visibility)
        repeat(2) { tutorial.nextNavArrow!!.performClick() }
        assertEquals("3/3", tutorial.pageNumber!!.text)
        assertEquals(GONE, tutorial.nextNavArrow!!.visibility)
        tutorial.finishView!!.performClick()
        idle()
        assertTrue(screen is CategoriesFragment)
    }

    @Test
    fun settingsRowsFollowTheAdsRemoval() {
        assertEquals(listOf(2131230905, null, 2131230918, 2131230938, null, 2131230933, 2131230926, null, 2131230912, 2131230925), settingsRows())
        prefs.edit().putBoolean("has_removed_ads", true).apply()
        activity.onBackPressed()
        assertEquals(2131230918, settingsRows()[0])
    }

    @Test
    fun settingsRowClicks() {
        val rows = settingsRows()
        val list = (screen as SettingsFragment).settingsRecycler
        list.click(rows.indexOf(2131230912))
        assertEquals("5.7", toast)
        list.click(rows.indexOf(2131230905))
        assertEquals("Not purchased", toast)
        assertFalse(prefs.getBoolean("has_removed_ads", false))
        list.click(rows.indexOf(2131230938))
        assertEquals("https://developer.example/", shadowOf(activity).nextStartedActivity.dataString)
        list.click(rows.indexOf(2131230918))
        assertTrue(screen is SubscreenFragment)
    }

    @Test
    fun visibilityDialogUntilItsOk() {
        openTutorial()
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        openTutorial()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun bookmarkTogglesAndStays() {
        openTutorial().bookmarkIcon!!.performClick()
        assertEquals(2131230910, shadowOf(openTutorial().bookmarkIcon!!.drawable).createdFromResId)
    }

    @Test
    fun tapTogglesZoomMode() {
        val tutorial = openTutorial()
        val page = tutorial.photoView!!
        page.onViewTapListener.onViewTap(page, 0f, 0f)
        idle()
        assertFalse(tutorial.viewer!!.swipeEnabled || page.canZoom())
        assertEquals(GONE, tutorial.pageNumber!!.visibility)
        assertEquals("Drawing from the screen", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        page.performClick()
        idle()
        assertTrue(tutorial.viewer!!.swipeEnabled && page.canZoom())
        assertEquals(VISIBLE, tutorial.pageNumber!!.visibility)
    }

    @Test
    fun interstitialLoadsOnTheSecondOpenAndShowsOnTheThird() {
        openTutorial()
        assertNull(activity.adManager().interstitialAd)
        openTutorial()
        assertTrue(activity.adManager().interstitialAd!!.isAdReady())
        openTutorial()
        assertFalse(activity.adManager().interstitialAd!!.isAdReady())
        assertEquals(0, prefs.getInt("interstitial_count", -1))
    }

    @Test
    fun productsViewLaunchesThePurchase() {
        openTutorial().productsView!!.performClick()
        assertEquals("Not purchased", toast)
    }
}
