/*
 * Coroutine body that builds the settings rows for a SettingsFragment and hands them to its
 * recycler along with its saved list state. Rows are ActionItems grouped by DividerItem entries.
 * Their ids are the ones SettingsClickHandler switches on.
 */
package app.screens

import items.ActionItem
import items.DividerItem
import items.SettingsItem
import kotlinx.coroutines.CoroutineScope

class LoadSettingsItems(val settingsFragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is loaded when there is no base activity.
        settingsFragment.baseActivity()?.let { activity ->
            val list = arrayListOf<SettingsItem>()
            val hasRemovedAds = activity.prefsHolder().prefs.getBoolean("has_removed_ads", false)
            // The purchase row and its divider are added only while has_removed_ads is false or
            // unset. Once it is set, the list begins with the row at 2131230918.
            if (!hasRemovedAds) {
                list += ActionItem(2131230905, 2131886301, 12)
                list += DividerItem
            }
            list += ActionItem(2131230918, 2131886222, 20)
            list += ActionItem(2131230938, 2131886319, 28)
            list += DividerItem
            list += ActionItem(2131230933, 2131886307, 28)
            list += ActionItem(2131230926, 2131886300, 28)
            list += DividerItem
            list += ActionItem(2131230912, 2131886112, 24)
            list += ActionItem(2131230925, 2131886298, 28)
            settingsFragment.settingsRecycler.setItems(list, settingsFragment.listState, false)
        }
    }
}
