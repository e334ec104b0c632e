package listeners

import android.content.Intent
import android.view.View
import app.screens.TutorialFragment

/** 1 previous page, 2 next page, 3 bookmark, 4 share, 5 a tap on the page, 8 close. */
class FragmentClickListener(val fragment: TutorialFragment, val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewer = fragment.viewer!!
        when (code) {
            1 -> viewer.currentItem--
            2 -> viewer.currentItem++
            3 -> {
                val prefs = fragment.baseActivity()!!.prefsHolder().prefs
                val isBookmarked = !prefs.getBoolean(fragment.bookmarkKey, false)
                prefs.edit().putBoolean(fragment.bookmarkKey, isBookmarked).apply()
                TutorialFragment.updateBookmarkIcon(fragment, isBookmarked)
            }
            4 -> fragment.startActivity(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "market://details?id=" + view.context.packageName))
            5 -> {
                fragment.isZoomed = !fragment.isZoomed
                fragment.refreshZoomState()
                viewer.showPage(viewer.currentItem, true)
            }
            8 -> fragment.parentFragmentManager.popBackStack()
        }
    }
}
