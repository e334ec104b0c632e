package com.bumptech.glide

import androidx.fragment.app.Fragment

object c_2 {
    fun p(): Unit = throw NullPointerException()
}

object d_2 {
    fun N(fragment: Fragment) = fragment
}
