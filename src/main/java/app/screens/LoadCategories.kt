package app.screens

import androidx.drawerlayout.widget.DrawerLayout
import kotlinx.coroutines.CoroutineScope

class LoadCategories(val fragment: CategoriesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stops if the fragment has no activity.
        val activity = fragment.baseActivity() ?: return
        val data = CategoriesFragment.loadCategories(fragment, activity)
        fragment.categoriesRecycler.setItems(data, fragment.listState, false)
        fragment.toolbar!!.run {
            // An empty category list swaps the navigation icon and listener and locks the drawer
            // closed so it cannot be swiped open.
            if (data.size > 0) {
                setNavigationIcon(2131230901)
                setNavigationOnClickListener(CategoriesNavigationListener(fragment, 1))
            } else {
                setNavigationIcon(2131230918)
                setNavigationOnClickListener(CategoriesNavigationListener(fragment, 2))
                fragment.drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        }
    }
}
