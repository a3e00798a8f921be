package com.tzh.mylibrary.util

fun String?.toDefault(d: String): String = if (isNullOrEmpty()) d else this

fun Int?.toDefault(d: Int): Int = this ?: d
