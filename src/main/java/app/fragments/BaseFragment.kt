package app.fragments

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.BaseActivity

open class BaseFragment(layout: Int = 0) : Fragment(layout) {
    /** The state of the screen's list when its view went, for the list's next items. */
    var listState: Parcelable? = null

    fun baseActivity() = activity as BaseActivity?
}
