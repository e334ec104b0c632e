import android.os.Looper.getMainLooper
import android.view.View.GONE
import android.widget.*
import app.BaseActivity
import app.screens.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    private val activity = Robolectric.setupActivity(BaseActivity::class.java)
    private val screen get() = activity.supportFragmentManager.findFragmentById(android.R.id.content)
    private val categories get() = screen as CategoriesFragment

    private fun click(list: ListView, position: Int) {
        list.performItemClick(list.getChildAt(position), position, 0)
        shadowOf(getMainLooper()).idle()
    }

    private fun openTutorial(): TutorialFragment {
        if (screen is TutorialFragment) activity.onBackPressed()
        click(categories.categoriesRecycler, 0)
        click((categories.toolbar!!.parent as LinearLayout).getChildAt(1) as ListView, 0)
        return screen as TutorialFragment
    }

    @Test
    fun startsOnTheCategories() {
        assertEquals("Basics", categories.categoriesRecycler.getItemAtPosition(0).toString())
        assertEquals(2131230901, shadowOf(categories.toolbar!!.navigationIcon).createdFromResId)
    }

    @Test
    fun settingsRowsAndClicks() {
        click(categories.categoriesRecycler, 2)
        val rows = (screen as SettingsFragment).settingsRecycler
        assertEquals(10, rows.count)
        click(rows, 8)
        assertEquals("5.7", ShadowToast.getTextOfLatestToast())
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
