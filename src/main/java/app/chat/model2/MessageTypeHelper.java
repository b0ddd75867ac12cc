/*
 * Works out the message type from a sender ID alone, using the same 0 and 1 convention as
 * ChatMessage.getMessageType.
 */
package app.chat.model2;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;

import kotlin.jvm.internal.Intrinsics;

public final class MessageTypeHelper {
    /**
     * Returns 0 when Intrinsics.areEqual(senderId, current user ID) is true, otherwise 1.
     */
    public static final int getMessage(String senderId) {
        // A null sender throws here, before any comparison.
        Intrinsics.checkNotNullParameter(senderId, "senderId");
        AppLogger.d("getItemPost Model", senderId);
        // areEqual is null-safe, so a null current user ID yields 1.
        return !Intrinsics.areEqual(senderId, SessionManager.getInstance(CoreController.mcontext).getCurrentUserID()) ? 1 : 0;
    }
}
