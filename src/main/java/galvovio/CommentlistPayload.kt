/*
 * Holds one video comment, its poster's UserInfo, and a mutable checkVisible string that defaults
 * to "0".
 */
package galvovio

data class CommentlistPayload(
        val comments: String,
        val created: String,
        val fbId: String,
        val feedTime: String,
        val id: String,
        val postedBy: String,
        val userInfo: UserInfo,
        val videoId: String,
        var checkVisible: String = "0") {
    /**
     * Setting this changes equals and hashCode, because checkVisible is a constructor property of
     * the data class.
     */
    fun setcheckVisible(checkVisible: String) {
        this.checkVisible = checkVisible
    }

    fun getcheckVisible(): String {
        return this.checkVisible
    }
}
