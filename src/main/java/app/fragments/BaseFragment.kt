/*
 * Base screen fragment that keeps a saved list position and casts its host to BaseActivity, giving
 * null while detached.
 */
package app.fragments

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.BaseActivity

open class BaseFragment : Fragment() {
    var listState: Parcelable? = null

    fun baseActivity() = activity as BaseActivity?
}
