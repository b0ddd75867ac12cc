package app.chat.model2;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;

import mg.f_2;

public final class MessageTypeHelper {
    /**
     * Returns 0 when f_2.a(senderId, current user ID) is true, otherwise 1.
     */
    public static final int getMessage(String senderId) {
        f_2.f(senderId, "senderId");
        AppLogger.d("getItemPost Model", senderId);
        return !f_2.a(senderId, SessionManager.getInstance(CoreController.mcontext).getCurrentUserID()) ? 1 : 0;
    }
}
