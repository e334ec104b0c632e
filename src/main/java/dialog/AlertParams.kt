/*
 * Holds the icon, title and message that AlertBuilder copies into a dialog; all start null.
 */
package dialog

import android.content.Context
import android.graphics.drawable.Drawable

class AlertParams(val context: Context) {
    var icon: Drawable? = null
    var title: CharSequence? = null
    var message: CharSequence? = null
}
