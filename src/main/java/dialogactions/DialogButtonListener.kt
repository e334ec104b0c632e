/*
 * Adapts a no-argument action to a dialog button listener, running it for whichever button is
 * pressed.
 */
package dialogactions

import android.content.DialogInterface

class DialogButtonListener(val action: () -> Unit, val code: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = action()
}
