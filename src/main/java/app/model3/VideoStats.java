/*
 * Gson-mapped counters for one video, holding numeric Integer counts and separate string counts
 * from the same response.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoStats implements Serializable {

    /**
     * Has no initializer, so it is null when video_comment_count is absent, unlike likeCount and
     * view, which stay 0.
     */
    @SerializedName("video_comment_count")
    private Integer videoCommentCount;

    /**
     * Field and key names cross: likeCount reads like_count as a number, while likeCountView below
     * reads the likeCount key as a string.
     */
    @SerializedName("like_count")
    private Integer likeCount=0;

    @SerializedName("view")
    private Integer view=0;

    @SerializedName("likeCount")
    private String likeCountView;



    /**
     * viewCount and commentCount are strings read separately from the numeric view and
     * video_comment_count fields, and nothing here keeps the two in step.
     */
    @SerializedName("viewCount")
    private String viewCount;

    @SerializedName("commentCount")
    private String commentCount;



    public String getCommentCount() {
        return commentCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public String getLikeCountView() {
        return likeCountView;
    }

    public Integer getVideoCommentCount() {
        return videoCommentCount;
    }

    public Integer getView() {
        return view;
    }


    public String getViewCount() {
        return viewCount;
    }


    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeCountView(String likeCountView) {
        this.likeCountView = likeCountView;
    }

    public void setVideoCommentCount(Integer videoCommentCount) {
        this.videoCommentCount = videoCommentCount;
    }

    public void setView(Integer view) {
        this.view = view;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
