/*
 * Nullable per-field error values plus a validity flag, false by default.
 */
package com.evtevan.user.bean

data class LoginFormState(
    val usernameError: Int? = null,
    val passwordError: Int? = null,
    val codedError: Int? = null,
    val isDataValid: Boolean = false
)
