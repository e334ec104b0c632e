/*
 * View helpers that read a view's configuration and show or hide a view, using GONE so a hidden
 * view takes no layout space.
 */
package extensions

import android.view.View

object ViewExtensions {
    fun configuration(view: View) = view.resources.configuration

    fun setVisible(view: View, visible: Boolean, animate: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
