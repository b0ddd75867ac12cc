// Stand-in for the SuperNova-Emoji EmojiconEditText (library not on Maven Central): a plain
// EditText; emoji are entered as ordinary text.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.EditText;

public class EmojiconEditText extends EditText {
    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
