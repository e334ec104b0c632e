package app.screens

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.*
import androidx.viewpager.widget.*
import app.BaseActivity
import kotlinx.coroutines.CoroutineScope
import listeners.FragmentClickListener
import uk.co.senab.photoview.PhotoView

/** Shows the images under tutorials/<id>/ in the assets of the tutorial's package, in name order. */
class LoadTutorialData(
    val fragment: TutorialFragment,
    val activity: BaseActivity,
    val packageName: String,
    val tutorialID: Int,
    val state: Bundle?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val assets = activity.createPackageContext(packageName, 0).assets
        val folder = "tutorials/$tutorialID"
        val tap = FragmentClickListener(fragment, 5)
        fragment.viewer!!.pages = assets.list(folder)!!.sorted().map {
            PhotoView(activity).apply {
                setImageDrawable(Drawable.createFromStream(assets.open("$folder/$it"), it))
                // A zoomable page reports a tap to its tap listener, a fixed one as a click.
                setOnViewTapListener { view, _, _ -> tap.onClick(view) }
                setOnClickListener(tap)
            }
        }
        TutorialFragment.updateBookmarkIcon(fragment, false)
    }
}

/** The tutorial's pages; swiping between them can be switched off. */
class TutorialViewer(val fragment: TutorialFragment) : ViewPager(fragment.requireContext()) {
    var swipeEnabled = true
    val isDarkMode get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    var pages = listOf<PhotoView>()
        set(pages) {
            field = pages
            adapter = object : PagerAdapter() {
                override fun getCount() = pages.size

                override fun isViewFromObject(view: View, page: Any) = view === page

                override fun instantiateItem(container: ViewGroup, position: Int) = pages[position].also { addView(it) }

                override fun destroyItem(container: ViewGroup, position: Int, page: Any) = removeView(page as View)
            }
            showPage(0, false)
        }

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position, false)
        })
    }

    fun showPage(page: Int, animate: Boolean) {
        TutorialFragment.updatePageCounter(fragment, page, pages.size)
        TutorialFragment.updateNavArrows(fragment, !fragment.isZoomed, page, pages.size, animate)
    }

    fun moveToOriginal() = pages[currentItem].setScale(1f)

    override fun onInterceptTouchEvent(event: MotionEvent) = swipeEnabled && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent) = swipeEnabled && super.onTouchEvent(event)
}
