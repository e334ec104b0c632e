import android.os.Looper.getMainLooper
import android.widget.ListView
import app.BaseActivity
import app.screens.*
import items.ActionItem
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    private val activity = Robolectric.setupActivity(BaseActivity::class.java)
    private val screen get() = activity.supportFragmentManager.fragments.last()
    private val categories = screen as CategoriesFragment

    private fun idle() = shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    private fun click(list: ListView, position: Int) {
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        idle()
    }

    private fun firstSettingsRow(): Int {
        CategoriesNavigationListener(categories, 2).onClick(categories.toolbar!!)
        idle()
        return ((screen as SettingsFragment).settingsRecycler.getItemAtPosition(0) as ActionItem).id
    }

    private fun openTutorial(): TutorialFragment {
        click(categories.categoriesRecycler, 0)
        click(categories.toolbar!!.parent as ListView, 1)
        return screen as TutorialFragment
    }

    @Test
    fun startsOnTheCategories() {
        assertEquals(2131230901, shadowOf(categories.toolbar!!.navigationIcon).createdFromResId)
        categories.toolbar!!.getChildAt(0).performClick()
        idle()
        categories.drawerLayout!!.run {
            computeScroll()
            assertTrue(isDrawerVisible(categories.categoriesRecycler))
        }
    }

    @Test
    fun settingsRows() {
        assertEquals(2131230905, firstSettingsRow())
        val rows = (screen as SettingsFragment).settingsRecycler
        click(rows, 8)
        assertEquals("5.7", getTextOfLatestToast())
        click(rows, 3)
        assertEquals("https://developer.example/", shadowOf(activity).nextStartedActivity.dataString)
        activity.prefs.edit().putBoolean("has_removed_ads", true).apply()
        activity.onBackPressed()
        assertEquals(2131230918, firstSettingsRow())
    }

    @Test
    fun tutorialPages() {
        val tutorial = openTutorial()
        tutorial.nextNavArrow!!.performClick()
        assertEquals("2/3", tutorial.pageNumber!!.text)
    }

    @Test
    fun productsViewLaunchesThePurchase() {
        openTutorial().productsView!!.performClick()
        assertEquals("Not purchased", getTextOfLatestToast())
    }
}
