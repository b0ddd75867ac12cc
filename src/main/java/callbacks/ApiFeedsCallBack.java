package callbacks;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.model_class.UserSummary2;

import java.util.ArrayList;

/** Result of a feed request: the posts, the total page count or a message, and user summaries. */
public interface ApiFeedsCallBack {
    void callBackResponse(boolean isSuccess, ArrayList<FeedPost2> posts, String totalPageOrMessage,
                          ArrayList<UserSummary2> userSummaries, StatusResponse baseSuccessResponse);
}
