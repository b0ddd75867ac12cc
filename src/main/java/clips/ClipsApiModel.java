package clips;

import com.chat.pickzon.app.new_ui.model_class.PageInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the page list: status 1 means payload holds the pages; totalPages is the page count.
 */
public class ClipsApiModel {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("payload")
    @Expose
    private List<PageInfo> payload;
    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;

    public int getStatus() {
        return status;
    }

    public List<PageInfo> getPayload() {
        return payload;
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
