package com.bumptech.glide

object c_2 {
    fun p(): Unit = throw NullPointerException()
}

object d_2 {
    fun <T> N(fragment: T) = fragment
}
