/*
 * Carries old and new password strings with an integer type value.
 */
package com.chat.pickzon.app.new_ui.model_class

data class ChangeCreatePassReq(
    var oldPassword: String,
    var newPassword : String,
    var type : Int
)
