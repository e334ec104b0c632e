/*
 * Tutorial screen: a TutorialViewer with a bar of controls laid over it, whose taps reach
 * FragmentClickListener as small codes. Once the view exists, onViewCreated launches
 * LoadTutorialData with the package name and tutorial id from the arguments. It may also show a
 * preference-gated dialog and an interstitial ad. The isZoomed flag drives swiping, zooming and a
 * second gated dialog through refreshZoomState. The companion's static helpers update the page
 * counter, bookmark icon and control visibility from outside.
 */
package app.screens

import actions.ActivityAction
import ads.AdHelper
import ads.LevelPlayAds
import alerts.AlertBuilder
import android.content.SharedPreferences
import android.R.drawable.*
import android.os.Bundle
import android.view.*
import android.view.View
import android.widget.*
import androidx.lifecycle.lifecycleScope
import app.fragments.BaseFragment
import dialog.AlertParams
import dialogactions.DialogButtonListener
import extensions.ViewExtensions
import kotlinx.coroutines.launch
import listeners.FragmentClickListener
import locales.LocaleHelper
import products.ActivityProductListener
import products.ProductsView
import theming.ThemeUtils

class TutorialFragment : BaseFragment() {
    val adHelper = AdHelper(this)
    var pageNumber: TextView? = null
    var previousArrow: View? = null
    var bookmarkIcon: ImageView? = null
    var shareIcon: View? = null
    var closeButton: View? = null
    var hintView: View? = null
    var prevNavArrow: View? = null
    var nextNavArrow: View? = null
    var finishView: View? = null
    var productsView: ProductsView? = null
    var viewer: TutorialViewer? = null
    /**
     * The same object as viewer, read under this second name in refreshZoomState.
     */
    val photoView get() = viewer
    /**
     * When true, page swiping is off and the viewer is not zoomable. Changes take effect through
     * refreshZoomState.
     */
    var isZoomed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bar = LinearLayout(inflater.context)
        // Adds an ImageView to the bar whose click passes code to FragmentClickListener.
        // finishView and closeButton both use code 8, so both get the same handling there.
        fun button(image: Int, code: Int) = ImageView(bar.context).apply {
            setImageResource(image)
            setOnClickListener(FragmentClickListener(this@TutorialFragment, code))
            bar.addView(this)
        }
        prevNavArrow = button(ic_media_previous, 1)
        pageNumber = TextView(bar.context).also { bar.addView(it) }
        nextNavArrow = button(ic_media_next, 2)
        finishView = button(checkbox_on_background, 8)
        bookmarkIcon = ImageView(bar.context).also { bar.addView(it) }
        closeButton = button(ic_menu_close_clear_cancel, 8)
        productsView = ProductsView(bar.context).also { bar.addView(it) }
        viewer = TutorialViewer(this)
        // The viewer is added first so the bar, added later, is drawn above it.
        return FrameLayout(bar.context).apply {
            addView(viewer)
            addView(bar)
        }
    }

    fun setSwipeEnabled(enabled: Boolean) {
        // Throws if called before onCreateView has created viewer.
        viewer!!.swipeEnabled = enabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity()?.let {
            hintView?.visibility = View.GONE
            hintView = null
            setSwipeEnabled(!isZoomed)
            closeButton?.setOnClickListener(FragmentClickListener(this, 8))
            productsView!!.setClickListener(ActivityProductListener(it, 2))
            // A missing package_name argument throws here, while a missing tutorial_id reads as 0.
            val packageName = requireArguments().getString("package_name")!!
            val tutorialID = requireArguments().getInt("tutorial_id")
            // Runs in the view's lifecycle scope, so the load is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch(
                block = LoadTutorialData(this, it, packageName, tutorialID, savedInstanceState)
            )
            // Shown while visibility_dialog_shown is false or unset. Its positive button runs
            // ActivityAction with code 1.
            if (!(it.prefsHolder().prefs as SharedPreferences).getBoolean("visibility_dialog_shown", false)) {
                val tint = ThemeUtils.resolveColor(it, 2130968646)
                val action = ActivityAction(it, 1)
                val icon = ThemeUtils.getDrawable(it, 2131230936)!!
                icon.setTint(tint)
                val builder = AlertBuilder(it)
                val params = builder.params as AlertParams
                params.icon = icon
                params.title = params.context.getText(2131886316)
                params.message = params.context.getText(2131886172)
                builder.setPositiveListener(DialogButtonListener(action, 1))
                builder.create().show()
            }
            // Opens are counted toward an interstitial only on a fresh creation, not when
            // restoring from saved state.
            if (savedInstanceState == null) {
                val prefsHolder = it.prefsHolder()
                prefsHolder.setInterstitialCount((prefsHolder.prefs as SharedPreferences).getInt("interstitial_count", 0) + 1)
                // The counter is stored before this check. The first open stores 1 and returns,
                // and the second stores 2 and goes on to the ad.
                if ((it.prefsHolder().prefs as SharedPreferences).getInt(
                        "interstitial_count", 0) < 2
                ) return@let
                val adManager = it.adManager()
                val onClosed = ActivityAction(it, 2)
                // No ad is shown unless the manager is both enabled and loaded. onAdClosed is set
                // only after that check passes.
                val isReady = adManager.isEnabled && adManager.isLoaded
                if (!isReady) return@let
                adManager.onAdClosed = onClosed
                val levelPlayAds = adManager as LevelPlayAds
                val interstitialAd = levelPlayAds.interstitialAd
                // A ready interstitial is shown at once. Otherwise a load starts unless one is
                // already running, and this open shows no ad.
                if (interstitialAd != null && interstitialAd.isAdReady()) {
                    interstitialAd.showAd(levelPlayAds.activity!!)
                    return@let
                }
                if (levelPlayAds.isLoading) return@let
                levelPlayAds.loadInterstitial()
            }
        }
    }

    fun refreshZoomState() {
        baseActivity()?.let {
            val controller = viewer!!
            // Zooming turns off both page swiping and the viewer's own zoom.
            setSwipeEnabled(!isZoomed)
            photoView!!.setZoomable(!isZoomed)
            // moveToOriginal runs when isZoomed equals isDarkMode, that is, when zoomed in dark
            // mode or unzoomed outside dark mode.
            when {
                isZoomed && controller.isDarkMode
                        || !isZoomed && !controller.isDarkMode -> controller.moveToOriginal()
            }
            // Entering zoom shows a dialog while drawing_from_screen_dialog_shown is false or
            // unset. Its positive button runs ActivityAction with code 3.
            if (isZoomed && !(it.prefsHolder().prefs as SharedPreferences).getBoolean("drawing_from_screen_dialog_shown", false)) {
                val tint = ThemeUtils.resolveColor(it, 2130968646)
                val action = ActivityAction(it, 3)
                val icon = ThemeUtils.getDrawable(it, 2131230930)!!
                icon.setTint(tint)
                val builder = AlertBuilder(it)
                val params = builder.params as AlertParams
                params.icon = icon
                params.title = params.context.getText(2131886158)
                params.message = params.context.getText(2131886151)
                builder.setPositiveListener(DialogButtonListener(action, 2))
                builder.create().show()
            }
        }
    }

    companion object {
        @JvmStatic
        fun updateBookmarkIcon(fragment: TutorialFragment, isBookmarked: Boolean) =
            fragment.bookmarkIcon!!.setImageResource(if (isBookmarked) 2131230910 else 2131230909)

        /**
         * currentPage is zero-based, so page 0 of 5 reads "1/5". Digits are formatted with the
         * first locale of the label's configuration.
         */
        @JvmStatic
        fun updatePageCounter(fragment: TutorialFragment, currentPage: Int, pageCount: Int) {
            val pageNumber = fragment.pageNumber!!
            val configuration = ViewExtensions.configuration(pageNumber)
            val locale = LocaleHelper.getLocales(configuration).localeList[0]
            pageNumber.text = String.format(locale, "%d/%d", currentPage + 1, pageCount)
        }

        /**
         * Shows or hides every overlay control together. The previous arrow hides on page 0 and
         * the next arrow on the last page. With pageCount 3 and currentPage 2, the next arrow
         * hides and finishView shows. With a single page, both arrows hide. finishView switches
         * without animation.
         */
        @JvmStatic
        fun updateNavArrows(fragment: TutorialFragment, visible: Boolean, currentPage: Int, pageCount: Int, animate: Boolean) {
            fragment.pageNumber?.let { ViewExtensions.setVisible(it, visible, animate) }
            fragment.previousArrow?.let { ViewExtensions.setVisible(it, visible, animate) }
            fragment.bookmarkIcon?.let { ViewExtensions.setVisible(it, visible, animate) }
            fragment.shareIcon?.let { ViewExtensions.setVisible(it, visible, animate) }
            fragment.closeButton?.let { ViewExtensions.setVisible(it, visible, animate) }
            fragment.hintView?.let { ViewExtensions.setVisible(it, visible, animate) }
            fragment.prevNavArrow?.let { ViewExtensions.setVisible(it, visible && currentPage != 0, animate) }
            fragment.nextNavArrow?.let { ViewExtensions.setVisible(it, visible && currentPage != pageCount - 1, animate) }
            fragment.finishView?.visibility =
                if (!visible || currentPage != pageCount - 1) View.GONE else View.VISIBLE
        }
    }
}
