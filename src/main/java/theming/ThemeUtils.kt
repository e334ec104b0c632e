/*
 * Theme helpers that resolve a theme attribute to its raw data, following references, and load a
 * drawable by resource id.
 */
package theming

import android.content.Context
import android.util.TypedValue

object ThemeUtils {
    fun resolveColor(context: Context, attr: Int) = TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.data

    fun getDrawable(context: Context, id: Int) = context.getDrawable(id)
}
