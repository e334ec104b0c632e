import android.os.Looper
import android.widget.ImageButton
import android.widget.ListView
import androidx.core.view.GravityCompat
import app.BaseActivity
import app.screens.CategoriesFragment
import app.screens.TutorialFragment
import app.tutorials.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

fun start(): BaseActivity = Robolectric.setupActivity(BaseActivity::class.java).also { idle() }

fun BaseActivity.screen() = supportFragmentManager.findFragmentById(android.R.id.content)

fun ListView.click(position: Int) {
    performItemClick(adapter.getView(position, null, this), position, 0)
    idle()
}

fun BaseActivity.openTutorial(): TutorialFragment {
    (screen() as CategoriesFragment).categoriesRecycler.click(0)
    findViewById<ListView>(R.id.tutorials)!!.click(0)
    return screen() as TutorialFragment
}

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    @Test
    fun startsOnTheCategories() {
        val categories = start().screen() as CategoriesFragment
        assertEquals(2, categories.categoriesRecycler.count)
        assertEquals(2131230901, shadowOf(categories.toolbar!!.navigationIcon).createdFromResId)
        (0 until categories.toolbar!!.childCount).map(categories.toolbar!!::getChildAt).first { it is ImageButton }.performClick()
        idle()
        categories.drawerLayout!!.computeScroll()
        assertTrue(categories.drawerLayout!!.isDrawerVisible(GravityCompat.START))
    }

    @Test
    fun opensATutorial() {
        val activity = start()
        val tutorial = activity.openTutorial()
        assertEquals(1, tutorial.requireArguments().getInt("tutorial_id"))
        assertEquals("1/3", tutorial.pageNumber!!.text)
    }
}
