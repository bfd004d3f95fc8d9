package com.bravirex.sdk_components.common.utils

import android.util.Patterns

/** True when this text, without surrounding blanks, is a well-formed email address. */
fun String.isEmailFormatValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(trim()).matches()
