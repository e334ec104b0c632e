/*
 * List view for settings rows and other items, rebuilt with a new ArrayAdapter on each setItems
 * call. Action items show a title string resource and a start icon. The divider object shows as a
 * thin grey row that cannot be clicked. Any other item shows its toString text.
 */
package items

import android.content.Context
import android.os.Parcelable
import android.view.*
import android.widget.*

open class SettingsItem

/**
 * id doubles as the drawable resource for the row's start icon, and title is a string resource.
 */
class ActionItem(val id: Int, val title: Int, val iconPadding: Int) : SettingsItem()

object DividerItem : SettingsItem()

interface ItemClickListener {
    fun onItemClick(view: View, item: SettingsItem, position: Int)
}

class ItemListView(context: Context) : ListView(context) {
    fun setItems(items: List<Any>, state: Parcelable?, animate: Boolean) {
        adapter = object : ArrayAdapter<Any>(context, android.R.layout.simple_list_item_1, items) {
            // Disabling the divider position makes the list ignore clicks on it.
            override fun isEnabled(position: Int) = items[position] != DividerItem

            override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
                (super.getView(position, null, parent) as TextView).apply {
                    val item = items[position]
                    if (item is ActionItem) {
                        setText(item.title)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(item.id, 0, 0, 0)
                    }
                    if (item == DividerItem) {
                        // setHeight takes pixels, so the divider is 2 px tall.
                        height = 2
                        setBackgroundResource(android.R.color.darker_gray)
                    }
                }
        }
    }
}
