import android.os.Looper.getMainLooper
import android.view.View.GONE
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

    private fun click(list: ListView, position: Int) {
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        shadowOf(getMainLooper()).idle()
    }

    private fun openTutorial(): TutorialFragment {
        if (screen is TutorialFragment) activity.onBackPressed()
        click((screen as CategoriesFragment).categoriesRecycler, 0)
        click(activity.findViewById(R.id.tutorials)!!, 0)
        return screen as TutorialFragment
    }

    private fun settings(): ListView {
        activity.findViewById<TextView>(R.id.settingsRow)!!.performClick()
        shadowOf(getMainLooper()).idle()
        return (screen as SettingsFragment).settingsRecycler
    }

    @Test
    fun startsOnTheCategories() {
        val categories = screen as CategoriesFragment
        assertEquals(2, categories.categoriesRecycler.count)
        assertEquals(2131230901, shadowOf(categories.toolbar!!.navigationIcon).createdFromResId)
    }

    @Test
    fun tutorialPages() {
        val tutorial = openTutorial()
        assertEquals("1/3", tutorial.pageNumber!!.text)
        assertEquals(GONE, tutorial.prevNavArrow!!.visibility)
        repeat(2) { tutorial.nextNavArrow!!.performClick() }
        assertEquals(GONE, tutorial.nextNavArrow!!.visibility)
    }

    @Test
    fun settingsRowsAndClicks() {
        val list = settings()
        assertEquals(2131230905, (list.getItemAtPosition(0) as ActionItem).id)
        click(list, 8)
        assertEquals("5.7", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun interstitialOnTheThirdOpen() {
        repeat(3) { openTutorial() }
        assertEquals(0, activity.prefsHolder().prefs.getInt("interstitial_count", -1))
    }

    @Test
    fun productsViewLaunchesThePurchase() {
        openTutorial().productsView!!.performClick()
        assertEquals("Not purchased", ShadowToast.getTextOfLatestToast())
    }
}
