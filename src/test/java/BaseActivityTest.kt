import android.os.Looper.getMainLooper
import android.widget.*
import app.BaseActivity
import app.screens.*
import org.junit.Assert.assertEquals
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

    private fun click(list: ListView, position: Int) {
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        shadowOf(getMainLooper()).idle()
    }

    private fun openTutorial(): TutorialFragment {
        click(categories.categoriesRecycler, 0)
        click(categories.toolbar!!.parent as ListView, 1)
        return screen as TutorialFragment
    }

    @Test
    fun startsOnTheCategories() {
        assertEquals("Basics", categories.categoriesRecycler.getItemAtPosition(0).toString())
        assertEquals(2131230901, shadowOf(categories.toolbar!!.navigationIcon).createdFromResId)
    }

    @Test
    fun settingsRows() {
        CategoriesNavigationListener(categories, 2).onClick(categories.toolbar!!)
        shadowOf(getMainLooper()).idle()
        click((screen as SettingsFragment).settingsRecycler, 8)
        assertEquals("5.7", getTextOfLatestToast())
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
