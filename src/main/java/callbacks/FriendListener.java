package callbacks;

/**
 * A friend row tapped in the live's PK friend list; position is the row's index.
 */
public interface FriendListener {
    void onFriendClick(int position);
}
