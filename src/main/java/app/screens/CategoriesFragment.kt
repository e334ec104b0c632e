package app.screens

import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import app.BaseActivity
import app.fragments.*
import app.tutorials.R
import items.*
import kotlinx.coroutines.launch
import org.json.JSONObject

class CategoriesFragment : BaseFragment(R.layout.categories) {
    var toolbar: Toolbar? = null
    var drawerLayout: DrawerLayout? = null
    lateinit var categoriesRecycler: ItemListView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar = view.findViewById(R.id.toolbar)
        drawerLayout = view.findViewById(R.id.drawerLayout)
        categoriesRecycler = view.findViewById(R.id.categoriesRecycler)!!
        val tutorials = view.findViewById<ItemListView>(R.id.tutorials)!!
        view.findViewById<View>(R.id.settingsRow)!!.setOnClickListener(CategoriesNavigationListener(this, 2))
        categoriesRecycler.setOnItemClickListener { _, _, position, _ ->
            tutorials.setItems((categoriesRecycler.getItemAtPosition(position) as Category).tutorials, null, false)
            drawerLayout!!.closeDrawers()
        }
        tutorials.setOnItemClickListener { _, _, position, _ ->
            val tutorial = TutorialFragment()
            tutorial.arguments = Bundle()
            tutorial.requireArguments().putString("package_name", view.context.packageName)
            tutorial.requireArguments().putInt("tutorial_id", (tutorials.getItemAtPosition(position) as Tutorial).id)
            baseActivity()?.openScreen(tutorial)
        }
        viewLifecycleOwner.lifecycleScope.launch(block = LoadCategories(this))
    }

    companion object {
        /** assets/categories.json holds each category's tutorial titles by id. */
        fun loadCategories(fragment: CategoriesFragment, activity: BaseActivity): List<Category> {
            val json = JSONObject(activity.assets.open("categories.json").reader().readText())
            return json.keys().asSequence().map { name ->
                val tutorials = json.getJSONObject(name)
                Category(name, tutorials.keys().asSequence().map { Tutorial(it.toInt(), tutorials.getString(it)) }.toList())
            }.toList()
        }
    }
}

class Category(val name: String, val tutorials: List<Tutorial>) {
    override fun toString() = name
}

class Tutorial(val id: Int, val title: String) {
    override fun toString() = title
}

class CategoriesNavigationListener(val fragment: CategoriesFragment, val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (code == 1) fragment.drawerLayout!!.openDrawer(GravityCompat.START)
        else fragment.baseActivity()?.openScreen(SettingsFragment())
    }
}

class SettingsFragment : BaseFragment() {
    lateinit var settingsRecycler: ItemListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        settingsRecycler = ItemListView(inflater.context)
        val clickHandler = SettingsClickHandler(this)
        settingsRecycler.setOnItemClickListener { _, row, position, _ ->
            clickHandler.onItemClick(row, settingsRecycler.getItemAtPosition(position) as SettingsItem, position)
        }
        viewLifecycleOwner.lifecycleScope.launch(block = LoadSettingsItems(this))
        return settingsRecycler
    }
}

class SubscreenFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply { setText(2131886222) }
}
