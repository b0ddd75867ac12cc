// Stand-in for the SuperNova-Emoji EmojIconActions (library not on Maven Central): the emoji
// button toggles the soft keyboard for the edit text instead of an emoji panel.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps a shown flag that ShowEmojIcon toggles: from hidden it focuses the edit text, asks for the
 * soft keyboard and reports onKeyboardOpen; from shown it calls closeEmojIcon, which hides the
 * keyboard and reports onKeyboardClose.
 */
public class EmojIconActions {
    private final Context context;
    private final EmojiconEditText editText;
    private final List<EmojiconEditText> editTexts = new ArrayList<>();
    private KeyboardListener keyboardListener;
    private boolean shown;

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        this.context = context;
        this.editText = editText;
        if (editText != null) {
            editTexts.add(editText);
        }
    }

    public void addEmojiconEditTextList(EmojiconEditText... list) {
        editTexts.addAll(Arrays.asList(list));
    }

    /**
     * The icon ids are ignored in this stub, unlike the library, which switches the emoji button
     * between these two icons.
     */
    public void setIconsIds(int keyboardIcon, int smileyIcon) {
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public void ShowEmojIcon() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || editText == null) {
            return;
        }
        if (shown) {
            closeEmojIcon();
        } else {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            shown = true;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardOpen();
            }
        }
    }

    public void closeEmojIcon() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        shown = false;
        if (keyboardListener != null) {
            keyboardListener.onKeyboardClose();
        }
    }

    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClose();
    }
}
