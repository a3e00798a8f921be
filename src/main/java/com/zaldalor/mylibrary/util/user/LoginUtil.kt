/*
 * Keeps login state in the shared preference store. A non-empty saved token counts as logged in,
 * and a separate boolean marks a new user.
 */
package com.zaldalor.mylibrary.util.user

object LoginUtil {
    fun getToken(): String = SPUtil.getInstance().getString("token", "") ?: ""

    fun isLogin(): Boolean = getToken().isNotEmpty()

    fun isNewUser(): Boolean = SPUtil.getInstance().getBoolean("is_new_user", false)

    /**
     * This only ever clears the flag; setLogin is the only place it can be set true.
     */
    fun setIsNewUser() = SPUtil.getInstance().putBoolean("is_new_user", false)

    fun setLogin(token: String, isNew: Boolean) {
        SPUtil.getInstance().putBoolean("is_new_user", isNew)
        SPUtil.getInstance().putString("token", token)
    }
}
