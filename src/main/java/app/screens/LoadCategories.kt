/*
 * Coroutine body that loads categories for a CategoriesFragment, shows them in its recycler and
 * sets up the toolbar's navigation button to match the result. With at least one category the
 * button gets one icon and listener mode 1. With none, it gets mode 2 and the drawer is locked
 * closed.
 */
package app.screens

import androidx.drawerlayout.widget.DrawerLayout
import kotlinx.coroutines.CoroutineScope

class LoadCategories(val fragment: CategoriesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns without loading or touching the toolbar when there is no base activity.
        val activity = fragment.baseActivity() ?: return
        val data = CategoriesFragment.loadCategories(fragment, activity)
        fragment.categoriesRecycler.setItems(data, fragment.listState, false)
        fragment.toolbar!!.run {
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
