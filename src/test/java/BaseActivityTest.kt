/*
 * Robolectric tests that drive BaseActivity through the categories drawer, the settings rows,
 * tutorial paging and zooming, and the purchase button. Helpers take the topmost fragment as the
 * current screen and click list rows through views built by their adapters. They feed synthetic
 * touch sequences into the tutorial viewer. After each action they idle the main looper, so posted
 * work and coroutines finish before the asserts.
 */
import android.app.AlertDialog.BUTTON_POSITIVE
import android.os.Looper.getMainLooper
import android.view.MotionEvent.*
import app.BaseActivity
import app.screens.*
import items.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    private val activity = Robolectric.setupActivity(BaseActivity::class.java)
    /**
     * Re-read on every access, so it follows screen changes.
     */
    private val screen get() = activity.supportFragmentManager.fragments.last()
    /**
     * Captured once at construction, so it stays the first screen even after others open.
     */
    private val categories = screen as CategoriesFragment
    private val tutorial get() = screen as TutorialFragment

    /**
     * Advancing the paused main looper by one second runs tasks posted with delays, such as tap
     * confirmation.
     */
    private fun idle() = shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    private fun click(list: ItemListView, position: Int) {
        // Builds the row through the adapter so performItemClick gets a real view; the row id
        // passed is 0.
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        idle()
    }

    private fun firstSettingsRow(): Int {
        // onClick does not read its view argument, so the toolbar serves; code 2 opens settings.
        CategoriesNavigationListener(categories, 2).onClick(categories.toolbar!!)
        idle()
        // Returns the first row's icon resource, which differs before and after ads are removed.
        return ((screen as SettingsFragment).settingsRecycler.getItemAtPosition(0) as ActionItem).id
    }

    private fun openTutorial(): TutorialFragment {
        click(categories.categoriesRecycler, 0)
        // The toolbar is the tutorial list's header, so its parent is that list; position 0 is the
        // header and position 1 the first tutorial.
        click(categories.toolbar!!.parent as ItemListView, 1)
        return tutorial
    }

    private fun touch(vararg x: Float) {
        for (i in x.indices) tutorial.viewer!!.dispatchTouchEvent(
            obtain(0, 10L * i, if (i == 0) ACTION_DOWN else if (i < x.lastIndex) ACTION_MOVE else ACTION_UP, x[i], 9f, 0)
        )
        idle()
    }

    /**
     * Presses the positive button of the most recently created dialog.
     */
    private fun ok() = getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()

    @Test
    fun startsOnTheCategories() {
        assertEquals(2131230901, shadowOf(categories.toolbar!!.navigationIcon).createdFromResId)
        categories.toolbar!!.getChildAt(0).performClick()
        idle()
        categories.drawerLayout!!.run {
            // Advancing the drawer's scroll settles the open animation so visibility can be
            // checked.
            computeScroll()
            assertTrue(isDrawerVisible(categories.categoriesRecycler))
        }
    }

    @Test
    fun settingsRows() {
        assertEquals(2131230905, firstSettingsRow())
        val rows = (screen as SettingsFragment).settingsRecycler
        // Row 8 shows a toast and row 3 starts a browser activity.
        click(rows, 8)
        assertEquals("5.7", getTextOfLatestToast())
        click(rows, 3)
        assertEquals("https://developer.example/", shadowOf(activity).nextStartedActivity.dataString)
        activity.prefs.edit().putBoolean("has_removed_ads", true).apply()
        // Leaving settings lets firstSettingsRow open a fresh settings screen that reads the new
        // preference.
        activity.onBackPressed()
        assertEquals(2131230918, firstSettingsRow())
    }

    @Test
    fun tutorial() {
        val pageNumber = openTutorial().pageNumber!!
        ok()
        // One arrow click and one left fling reach 3/3; the tap that follows zooms in and hides
        // the counter.
        tutorial.nextNavArrow!!.performClick()
        touch(90f, 50f, 10f)
        assertEquals("3/3", pageNumber.text)
        touch(9f, 9f)
        assertFalse(pageNumber.isShown)
        ok()
        // While zoomed, a right fling leaves the page at 3/3; the next tap zooms out and shows the
        // counter again.
        touch(10f, 50f, 90f)
        touch(9f, 9f)
        assertEquals("3/3", pageNumber.text)
        assertTrue(pageNumber.isShown && activity.prefs.getBoolean("drawing_from_screen_dialog_shown", false))
        val dialog = getLatestAlertDialog()
        activity.onBackPressed()
        openTutorial()
        // The same instance proves reopening the tutorial created no new dialog.
        assertSame(dialog, getLatestAlertDialog())
        activity.onBackPressed()
        openTutorial()
        // The default of 1 means this passes only if the count was stored as 0.
        assertEquals(0, activity.prefs.getInt("interstitial_count", 1))
    }

    @Test
    fun productsViewLaunchesThePurchase() {
        openTutorial().productsView!!.performClick()
        // Clicking the products view reaches Billing.launchPurchase, which shows this toast.
        assertEquals("Not purchased", getTextOfLatestToast())
    }
}
