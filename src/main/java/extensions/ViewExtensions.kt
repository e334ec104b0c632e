package extensions

import android.view.View

object ViewExtensions {
    fun configuration(view: View) = view.resources.configuration

    fun setVisible(view: View, visible: Boolean, animate: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        view.animate().cancel()
        view.alpha = 1f
        if (!animate) view.visibility = visibility
        else if (view.visibility != visibility) {
            if (visible) view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(if (visible) 1f else 0f).withEndAction { view.visibility = visibility }
        }
    }
}
