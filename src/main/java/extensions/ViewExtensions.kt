package extensions

import android.view.View

object ViewExtensions {
    fun configuration(view: View) = view.resources.configuration

    fun setVisible(view: View, visible: Boolean, animate: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        view.animate().cancel()
        if (!animate) view.alpha = 1f
        if (!animate) view.visibility = visibility
        else view.animate().alpha(if (visible) 1f else 0f).withStartAction { view.visibility = View.VISIBLE }
            .withEndAction { view.visibility = visibility }
    }
}
