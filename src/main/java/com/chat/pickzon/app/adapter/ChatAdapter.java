/*
 * Adapts a ChatMessage list into rows of one TextView each and owns a single MediaPlayer for
 * audio. playingPosition records which row is playing. Each message's isMediaPlaying flag mirrors
 * it, so getView can show a pause or play mark. toggleAudio, stopAudio and the two public stop
 * methods keep the two in step. updateInfo swaps in a new list and redraws.
 */
package com.chat.pickzon.app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.chat.pickzon.app.activity.ItemClickListener;
import com.chat.pickzon.core.model.ChatMessage;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Rows of the older chat screens (secret chat, listing chats): the user's own messages on the right,
 * the other side's on the left, info lines centred, selected rows highlighted. A tap goes to the
 * screen's ItemClickListener; a tap on an audio message (type "3") plays or stops it.
 */
public class ChatAdapter extends BaseAdapter {
    private final boolean isSecretChat;
    private final Activity activity;
    private ArrayList<ChatMessage> messages;
    private final FragmentManager fragmentManager;
    private final ItemClickListener listener;
    private boolean isGroupChat;
    private MediaPlayer player;
    /**
     * -1 means nothing is playing; any other value is the index of the row whose audio is playing.
     */
    private int playingPosition = -1;

    public ChatAdapter(boolean isSecretChat, Activity activity, ArrayList<ChatMessage> messages,
                       FragmentManager fragmentManager, ItemClickListener listener) {
        this.isSecretChat = isSecretChat;
        this.activity = activity;
        this.messages = messages;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    public void setIsGroupChat(boolean isGroupChat) {
        this.isGroupChat = isGroupChat;
    }

    public void updateInfo(ArrayList<ChatMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /** Stops the audio playing in the row at position, which is about to be deleted. */
    public void stopAudioOnMessageDelete(int position) {
        // Only deleting the playing row stops playback; deleting any other row leaves the audio
        // running.
        if (position == playingPosition) {
            stopAudio();
        }
    }

    /** Stops any audio, the chat being cleared. */
    public void stopAudioOnClearChat() {
        stopAudio();
    }

    private void stopAudio() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Bounds-checked because updateInfo may have replaced or shortened the list since playback
        // began.
        if (playingPosition >= 0 && playingPosition < getCount()) {
            messages.get(playingPosition).setIsMediaPlaying(false);
        }
        playingPosition = -1;
    }

    private void toggleAudio(int position) {
        // Read before stopAudio resets playingPosition. Tapping the playing row just stops it,
        // while tapping another row stops the old audio and starts the new one.
        boolean wasPlaying = position == playingPosition;
        stopAudio();
        if (wasPlaying) {
            return;
        }
        ChatMessage message = messages.get(position);
        // Falls back to the message's local chat file path when no audio path is set.
        String path = message.getAudioPath() != null ? message.getAudioPath() : message.getChatFileLocalPath();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            // When playback ends, the player is released and the row's playing flag is cleared.
            player.setOnCompletionListener(mp -> stopAudio());
            player.prepare();
            player.start();
            // The position is recorded only after start succeeds. An IO or runtime error releases
            // the player and leaves no row marked as playing.
            playingPosition = position;
            message.setIsMediaPlaying(true);
        } catch (IOException | RuntimeException e) {
            stopAudio();
        }
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView textView;
        // A recycled row is reused when it is a LinearLayout, whose first child is the text view
        // built in the else branch.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            textView = (TextView) row.getChildAt(0);
        } else {
            row = new LinearLayout(parent.getContext());
            textView = new TextView(parent.getContext());
            textView.setPadding(24, 12, 24, 12);
            row.addView(textView);
        }
        ChatMessage message = messages.get(position);
        // A null type is treated as "0", so it matches neither audio nor any other type check.
        String type = message.getMessageType() == null ? "0" : message.getMessageType();
        String text = message.getTextMessage();
        // Audio rows show a pause mark while playing and a play mark otherwise. Other rows with
        // empty text show the caption, or nothing if the caption is null.
        if ("3".equals(type)) {
            text = (message.isMediaPlaying() ? "\u23F8 " : "\u25B6 ") + "Audio";
        } else if (text == null || text.isEmpty()) {
            text = message.getCaption() != null ? message.getCaption() : "";
        }
        // In group chats, other members' messages get the sender's name in front: sender "A" with
        // text "hi" shows "A: hi".
        if (isGroupChat && !message.isSelf() && message.getSenderName() != null) {
            text = message.getSenderName() + ": " + text;
        }
        textView.setText(text);
        // Info and date rows are tested before the self check, so they are centred whoever sent
        // them.
        row.setGravity(message.isInfoMsg() || message.isDate() ? Gravity.CENTER_HORIZONTAL
                : message.isSelf() ? Gravity.END : Gravity.START);
        // Selected rows get a translucent tint. Other rows are set back to transparent, so a
        // recycled row doesn't keep an old tint.
        row.setBackgroundColor(message.isSelected() ? 0x3300A0FF : Color.TRANSPARENT);
        // The listener is set again on every bind so it captures this row's position and type. An
        // audio tap toggles playback and redraws before the screen's listener gets the same tap.
        textView.setOnClickListener(v -> {
            if ("3".equals(type)) {
                toggleAudio(position);
                notifyDataSetChanged();
            }
            if (listener != null) {
                listener.itemClick(position);
            }
        });
        return row;
    }
}
