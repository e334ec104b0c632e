/*
 * Shows a tutorial as a series of page images from another package's assets, in a zoomable viewer.
 * LoadTutorialData is the coroutine body that reads and decodes the pages, hands them to the
 * fragment's viewer and selects page 0. Every currentItem assignment draws that page and refreshes
 * the fragment's page counter and arrows. Horizontal flings change the page and a single tap
 * toggles the fragment's zoom state.
 */
package app.screens

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.*
import app.BaseActivity
import kotlin.math.*
import kotlinx.coroutines.CoroutineScope
import uk.co.senab.photoview.PhotoView

class LoadTutorialData(
    val fragment: TutorialFragment, val activity: BaseActivity, val packageName: String, val tutorialID: Int, state: Bundle?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // createPackageContext throws NameNotFoundException when packageName is not installed.
        val assets = activity.createPackageContext(packageName, 0).assets
        val folder = "tutorials/$tutorialID"
        val viewer = fragment.viewer!!
        // Files are sorted as strings, so "10.png" comes before "2.png"; a decode failure throws
        // on !!. An empty folder leaves no pages, and selecting page 0 then throws.
        viewer.pages = assets.list(folder)!!.sorted().map { Drawable.createFromStream(assets.open("$folder/$it"), it)!! }
        // Assigning runs the setter even if the value is already 0, so the first page is drawn.
        viewer.currentItem = 0
        TutorialFragment.updateBookmarkIcon(fragment, false)
    }
}

class TutorialViewer(val fragment: TutorialFragment) : PhotoView(fragment.requireContext()) {
    var pages = listOf<Drawable>()
    var swipeEnabled = true
    /**
     * An index outside pages throws from pages[page] before the counter updates.
     */
    var currentItem = 0
        set(page) {
            field = page
            setImageDrawable(pages[page])
            TutorialFragment.updatePageCounter(fragment, page, pages.size)
            // Arrows are shown only while the fragment is not zoomed.
            TutorialFragment.updateNavArrows(fragment, !fragment.isZoomed, page, pages.size, false)
        }
    /**
     * True when the night bit of uiMode is set.
     */
    val isDarkMode get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES != 0
    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Toggles zoom, then redraws the arrows with the animate flag set; returning true consumes
        // the tap.
        override fun onSingleTapConfirmed(event: MotionEvent) = fragment.run {
            isZoomed = !isZoomed
            refreshZoomState()
            TutorialFragment.updateNavArrows(this, !isZoomed, currentItem, pages.size, true)
            true
        }

        override fun onFling(start: MotionEvent?, end: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Only mostly-horizontal flings page. A left fling has negative velocityX, so sign
            // gives -1 and the page goes up by one. With 3 pages on index 2 it becomes 3, which
            // coerceIn clamps back to 2.
            if (swipeEnabled && abs(velocityX) > abs(velocityY)) currentItem = (currentItem - sign(velocityX).toInt()).coerceIn(pages.indices)
            return true
        }
    })

    /**
     * Resets the zoom to scale 1.
     */
    fun moveToOriginal() = setScale(1f)

    /**
     * The detector sees every event before PhotoView's own handling, and returning true keeps the
     * whole gesture on this view.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        super.dispatchTouchEvent(event)
        return true
    }
}
