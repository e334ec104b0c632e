package listeners

import android.view.View
import app.screens.TutorialFragment

/** 1 previous page, 2 next page, 5 a tap on the page, 8 close. */
class FragmentClickListener(val fragment: TutorialFragment, val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewer = fragment.viewer!!
        when (code) {
            1 -> viewer.currentItem--
            2 -> viewer.currentItem++
            5 -> {
                fragment.isZoomed = !fragment.isZoomed
                fragment.refreshZoomState()
                viewer.showPage(viewer.currentItem, true)
            }
            8 -> fragment.parentFragmentManager.popBackStack()
        }
    }
}
