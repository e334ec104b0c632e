/*
 * Builds the categories screen: a DrawerLayout whose side panel lists the categories from
 * categories.json and whose main list shows the tutorials of the chosen category. Picking a
 * category fills the tutorial list and closes the drawer. Picking a tutorial opens a
 * TutorialFragment with the package name and tutorial id as arguments. Loading runs in the view
 * lifecycle scope through LoadCategories. The side panel's footer and CategoriesNavigationListener
 * lead to a settings screen, which fills its list through LoadSettingsItems.
 */
package app.screens

import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import app.BaseActivity
import app.fragments.*
import items.*
import kotlinx.coroutines.launch
import org.json.JSONObject

class CategoriesFragment : BaseFragment() {
    var toolbar: Toolbar? = null
    var drawerLayout: DrawerLayout? = null
    /**
     * Side panel of categories; lateinit because it only exists once onCreateView has run.
     */
    lateinit var categoriesRecycler: ItemListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Main content list; the toolbar is added as its header, so tutorial rows start at
        // position 1.
        val tutorials = ItemListView(context)
        toolbar = Toolbar(context)
        categoriesRecycler = ItemListView(context).apply {
            setBackgroundResource(android.R.color.white)
            addFooterView(TextView(context).apply {
                setText(2131886222)
                // Code 2 makes the listener open the settings screen.
                setOnClickListener(CategoriesNavigationListener(this@CategoriesFragment, 2))
            }, null, false)
            setOnItemClickListener { _, _, position, _ ->
                tutorials.setItems((getItemAtPosition(position) as Category).tutorials, null, false)
                drawerLayout!!.closeDrawers()
            }
        }
        tutorials.setOnItemClickListener { _, _, position, _ ->
            val arguments = Bundle()
            arguments.putString("package_name", context.packageName)
            // getItemAtPosition counts the toolbar header, so clicking position 1 yields the first
            // tutorial.
            arguments.putInt("tutorial_id", (tutorials.getItemAtPosition(position) as Tutorial).id)
            baseActivity()?.openScreen(TutorialFragment().also { it.arguments = arguments })
        }
        tutorials.addHeaderView(toolbar, null, false)
        drawerLayout = DrawerLayout(context).apply {
            addView(tutorials)
            // The first child is the main content. The second child gets width 600 px, height -1
            // (MATCH_PARENT) and START gravity, which makes it the sliding drawer.
            addView(categoriesRecycler, DrawerLayout.LayoutParams(600, -1, Gravity.START))
        }
        // lifecycleScope of the view owner cancels this load when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = LoadCategories(this))
        return drawerLayout!!
    }

    companion object {
        /**
         * Each top-level key is a category name mapping to an object of tutorial-id strings to
         * titles. For example {"Basics": {"3": "Lines"}} gives Category("Basics", [Tutorial(3,
         * "Lines")]). A non-numeric id key throws NumberFormatException, and order follows the
         * JSONObject's key iteration.
         */
        fun loadCategories(fragment: CategoriesFragment, activity: BaseActivity): List<Category> {
            val json = JSONObject(activity.assets.open("categories.json").reader().readText())
            return json.keys().asSequence().map { name ->
                val tutorials = json.getJSONObject(name)
                Category(name, tutorials.keys().asSequence().map { Tutorial(it.toInt(), tutorials.getString(it)) }.toList())
            }.toList()
        }
    }
}

/**
 * toString feeds the simple_list_item_1 adapter, so rows show the name.
 */
class Category(val name: String, val tutorials: List<Tutorial>) { override fun toString() = name }

class Tutorial(val id: Int, val title: String) { override fun toString() = title }

/**
 * Code 1 opens the drawer from the start edge; any other code opens settings on the back stack.
 */
class CategoriesNavigationListener(val fragment: CategoriesFragment, val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (code == 1) fragment.drawerLayout!!.openDrawer(Gravity.START)
        else fragment.baseActivity()?.openScreen(SettingsFragment())
    }
}

/**
 * Settings list screen: each row click builds a new SettingsClickHandler with the clicked row,
 * item and position.
 */
class SettingsFragment : BaseFragment() {
    lateinit var settingsRecycler: ItemListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        settingsRecycler = ItemListView(inflater.context)
        settingsRecycler.setOnItemClickListener { _, row, position, _ ->
            SettingsClickHandler(this).onItemClick(row, settingsRecycler.getItemAtPosition(position) as SettingsItem, position)
        }
        viewLifecycleOwner.lifecycleScope.launch(block = LoadSettingsItems(this))
        return settingsRecycler
    }
}

/**
 * Screen made of a single text view.
 */
class SubscreenFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply { setText(2131886222) }
}
