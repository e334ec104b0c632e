/*
 * Builds an AlertDialog from the icon, title and message in an AlertParams, plus an OK button
 * listener.
 */
package alerts

import android.app.AlertDialog
import android.content.*
import dialog.AlertParams

class AlertBuilder(context: Context) {
    val params = AlertParams(context)
    private val builder = AlertDialog.Builder(context)

    fun setPositiveListener(listener: DialogInterface.OnClickListener) = builder.setPositiveButton(android.R.string.ok, listener)

    /**
     * The params are read only here, so they must be set before create; later changes do not reach
     * the dialog.
     */
    fun create() = builder.setIcon(params.icon).setTitle(params.title).setMessage(params.message).create()
}
