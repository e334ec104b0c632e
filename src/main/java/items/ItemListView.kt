package items

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.util.AttributeSet
import android.view.*
import android.widget.*

open class SettingsItem

/** A row of the icon [id] and the string [title], [iconPadding] dp apart. */
class ActionItem(val id: Int, val title: Int, val iconPadding: Int) : SettingsItem()

object DividerItem : SettingsItem()

interface ItemClickListener {
    fun onItemClick(view: View, item: SettingsItem, position: Int)
}

/** Shows an ActionItem as its icon and title, a DividerItem as a line, any other item as its text. */
class ItemListView(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {
    fun setItems(items: List<Any>, state: Parcelable?, animate: Boolean) {
        adapter = object : ArrayAdapter<Any>(context, android.R.layout.simple_list_item_1, items) {
            override fun isEnabled(position: Int) = items[position] != DividerItem

            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = when (val item = items[position]) {
                DividerItem -> View(context).apply { minimumHeight = 2; setBackgroundColor(Color.GRAY) }
                is ActionItem -> (super.getView(position, null, parent) as TextView).apply {
                    setText(item.title)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(item.id, 0, 0, 0)
                    compoundDrawablePadding = (item.iconPadding * resources.displayMetrics.density).toInt()
                }
                else -> super.getView(position, null, parent)
            }
        }
        state?.let { onRestoreInstanceState(it) }
    }
}
