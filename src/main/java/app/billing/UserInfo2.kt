/*
 * Holds a user's identifiers and picture; toString prints it under the label UserInfo.
 */
package app.billing

data class UserInfo2(val pickzonId: String,
                     val profilePic: String,
                     val userId: String){
    override fun toString(): String {
        return "UserInfo(pickzonId=$pickzonId, profilePic=$profilePic, userId=$userId)"
    }
}
