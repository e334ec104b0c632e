package listeners

import android.view.View
import app.screens.TutorialFragment

class FragmentClickListener(val fragment: TutorialFragment, val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewer = fragment.viewer!!
        when (code) {
            1 -> viewer.currentItem--
            2 -> viewer.currentItem++
            8 -> fragment.parentFragmentManager.popBackStack()
        }
    }
}
