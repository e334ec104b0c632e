package app.screens

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import app.BaseActivity
import kotlinx.coroutines.CoroutineScope
import uk.co.senab.photoview.PhotoView

class LoadTutorialData(
    val fragment: TutorialFragment, val activity: BaseActivity, val packageName: String, val tutorialID: Int, val state: Bundle?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val assets = activity.createPackageContext(packageName, 0).assets
        val folder = "tutorials/$tutorialID"
        val viewer = fragment.viewer!!
        viewer.pages = assets.list(folder)!!.sorted().map { Drawable.createFromStream(assets.open("$folder/$it"), it)!! }
        viewer.currentItem = 0
        TutorialFragment.updateBookmarkIcon(fragment, false)
    }
}

/** Shows one page at a time. */
class TutorialViewer(val fragment: TutorialFragment) : PhotoView(fragment.requireContext()) {
    var pages = listOf<Drawable>()
    var currentItem = 0
        set(page) {
            field = page
            setImageDrawable(pages[page])
            TutorialFragment.updatePageCounter(fragment, page, pages.size)
            TutorialFragment.updateNavArrows(fragment, !fragment.isZoomed, page, pages.size, false)
        }
    val isDarkMode get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun moveToOriginal() = setScale(1f)
}
