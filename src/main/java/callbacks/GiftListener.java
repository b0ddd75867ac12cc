package callbacks;

import com.chat.pickzon.app.new_ui.model_class.CoinsDataPayload;

/**
 * Gift sheet of a live: a gift picked from the list, or how many of it to send.
 */
public interface GiftListener {
    void onGiftClick(CoinsDataPayload coinData);

    void onCountClick(int count);
}
