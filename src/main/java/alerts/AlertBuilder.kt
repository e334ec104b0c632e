package alerts

import android.app.AlertDialog
import android.content.*
import dialog.AlertParams

class AlertBuilder(context: Context) {
    val params = AlertParams(context)
    private var positiveListener: DialogInterface.OnClickListener? = null

    fun setPositiveListener(listener: DialogInterface.OnClickListener) {
        positiveListener = listener
    }

    fun create(): AlertDialog = AlertDialog.Builder(params.context).setIcon(params.icon).setTitle(params.title)
        .setMessage(params.message).setPositiveButton(android.R.string.ok, positiveListener).create()
}
