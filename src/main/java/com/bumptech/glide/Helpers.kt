package com.bumptech.glide

import androidx.fragment.app.Fragment

object c_2 {
    @JvmStatic
    fun p(): Unit = throw NullPointerException()
}

object d_2 {
    @JvmStatic
    fun N(fragment: Fragment) = fragment
}
