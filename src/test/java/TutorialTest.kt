import android.app.AlertDialog
import android.view.View
import app.tutorials.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    private val activity = start()

    private fun reopen() = activity.run {
        onBackPressed()
        idle()
        ShadowAlertDialog.reset()
        openTutorial()
    }

    @Test
    fun pagesAndArrows() {
        val tutorial = activity.openTutorial()
        assertEquals(View.GONE, tutorial.prevNavArrow!!.visibility)
        assertEquals(View.GONE, tutorial.finishView!!.visibility)
        repeat(2) { tutorial.nextNavArrow!!.performClick() }
        idle()
        assertEquals("3/3", tutorial.pageNumber!!.text)
        assertEquals(View.GONE, tutorial.nextNavArrow!!.visibility)
        assertEquals(View.VISIBLE, tutorial.finishView!!.visibility)
        tutorial.finishView!!.performClick()
        idle()
        assertTrue(activity.screen() is app.screens.CategoriesFragment)
    }

    @Test
    fun visibilityDialogUntilItsOk() {
        activity.openTutorial()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Hide the controls", shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        reopen()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun bookmarkTogglesAndStays() {
        activity.openTutorial().bookmarkIcon!!.performClick()
        assertEquals(2131230910, shadowOf(reopen().bookmarkIcon!!.drawable).createdFromResId)
    }

    @Test
    fun tapTogglesZoomMode() {
        val tutorial = activity.openTutorial()
        ShadowAlertDialog.reset()
        val page = tutorial.photoView!!
        page.onViewTapListener.onViewTap(page, 0f, 0f)
        idle()
        assertTrue(tutorial.isZoomed)
        assertFalse(tutorial.viewer!!.swipeEnabled)
        assertFalse(page.canZoom())
        assertEquals(View.GONE, tutorial.pageNumber!!.visibility)
        assertEquals("Drawing from the screen", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        page.performClick()
        idle()
        assertTrue(page.canZoom())
        assertEquals(View.VISIBLE, tutorial.pageNumber!!.visibility)
    }

    @Test
    fun interstitialOnTheThirdOpen() {
        activity.openTutorial()
        val ads = activity.adManager()
        assertNull(ads.interstitialAd)
        reopen()
        assertTrue(ads.interstitialAd!!.isAdReady())
        reopen()
        assertFalse(ads.interstitialAd!!.isAdReady())
        assertEquals(0, activity.prefsHolder().prefs.getInt("interstitial_count", -1))
    }
}
