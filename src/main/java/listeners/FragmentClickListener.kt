/*
 * Click handler for the tutorial buttons: code 1 goes back a page, code 2 forward a page, code 8
 * pops the back stack, and other codes do nothing.
 */
package listeners

import android.view.View
import app.screens.TutorialFragment

class FragmentClickListener(val fragment: TutorialFragment, val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            // Each step goes through the viewer's currentItem setter, which redraws the image,
            // counter and arrows.
            1 -> fragment.viewer!!.currentItem--
            2 -> fragment.viewer!!.currentItem++
            8 -> fragment.parentFragmentManager.popBackStack()
        }
    }
}
