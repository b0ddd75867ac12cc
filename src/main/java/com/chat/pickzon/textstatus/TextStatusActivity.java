/*
 * Screen for composing a text-only status: the user types with an emoji keyboard and taps controls
 * that cycle the text font and the background colour. Each font or paint tap applies the next
 * style in a fixed cycle and records its code in a field. Sending copies those fields, the typed
 * text, the category from the launching intent and the session user ID into a StatusItem. It
 * stores that item in the local status database, starts the uploader and closes with result code
 * 6. initialize must bind the views before any click handler runs.
 */
package com.chat.pickzon.textstatus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.core.CoreController;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.Collections;

import app.status.model.StatusItem;

import status.StatusUploader;

/**
 * One onClick serves every registered view, dispatching on the view id.
 */
public class TextStatusActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageButton send_status_button;
    private RelativeLayout close_layout;
    private EmojiconEditText status_edit_text;
    private RelativeLayout main_layout;
    private LinearLayout smiley_layout;
    private ImageView smiley_image;
    private LinearLayout font_layout;
    private ImageView font_imageview;
    private LinearLayout paint_layout;
    private String from, mCurrentUserId;
    private ArrayList<StatusItem> Textstatuslist = new ArrayList<>();
    /**
     * Holds this activity; it is passed to the uploader when sending.
     */
    private Context mContext;

    EmojIconActions emojIcon;
    View rootView;
    /**
     * Cycle positions: color runs 0 to 19 and font 0 to 4. Each handler applies the style for the
     * current position, then advances, wrapping back to 0.
     */
    int color = 0, font = 0;
    /**
     * Background palette, applied in order by BackgroundColorChange. For example, the first paint
     * tap shows Colorcode, the nineteenth Colorcode18 and the twentieth Defaultcolor.
     */
    String Defaultcolor="#233540",
            Colorcode = "#7ACCA5", Colorcode1 = "#6D267D", Colorcode2 = "#5696FE",
            Colorcode3 = "#7D8FA3", Colorcode4 = "#72666B", Colorcode5 = "#56C9FF",
            Colorcode6 = "#26C4DB", Colorcode7 = "#FE7A6B", Colorcode8 = "#8C688F",
            Colorcode9 = "#C79ECC", Colorcode10 = "#B5B226", Colorcode11 = "#EFB230",
            Colorcode12 = "#AD8772", Colorcode13 = "#782138", Colorcode14 = "#C1A040",
            Colorcode15 = "#A52B70", Colorcode16 = "#8294C9", Colorcode17 = "#54C166",
            Colorcode18 = "#FF898C";
    /**
     * Colour code saved with the status. Until paint is tapped it keeps this starting value, which
     * is not one of the values the paint cycle produces.
     */
    String Server_send_color_code = "#8BB1D6";
    /**
     * Font code saved with the status. It is "0" before any tap, and the first font tap also
     * writes "0".
     */
    String Server_Send_Font_Type = "0";
    /**
     * Overwritten in initialize by the intent's "category" extra, which getStringExtra returns as
     * null when the extra is absent.
     */
    String themeCategory = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialize, or its findViewById calls return null.
        setContentView(com.chat.pickzon.R.layout.activity_text_status);
        mContext = this;
        initialize();
    }

    private void initialize() {
        // from and mCurrentUserId both receive the same session user ID; only mCurrentUserId is
        // used when sending.
        com.chat.pickzon.core.SessionManager manager = com.chat.pickzon.core.SessionManager.getInstance(this);
        from = manager.getCurrentUserID();
        mCurrentUserId = manager.getCurrentUserID();
        main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        close_layout = (RelativeLayout) findViewById(R.id.close_layout);
        status_edit_text = (EmojiconEditText) findViewById(R.id.status_edit_text);
        smiley_layout = (LinearLayout) findViewById(R.id.smiley_layout);
        smiley_image = (ImageView) findViewById(R.id.smiley_image);
        font_layout = (LinearLayout) findViewById(R.id.font_layout);
        font_imageview = (ImageView) findViewById(R.id.font_imageview);
        paint_layout = (LinearLayout) findViewById(R.id.paint_layout);
        rootView = findViewById(R.id.mainRelativeLayout);
        send_status_button = (ImageButton) findViewById(R.id.send_status_button);
        // The emoji helper is bound to the root view, the edit text and the smiley icon, and is
        // given the keyboard and smiley drawables for that icon.
        emojIcon =new EmojIconActions(this,rootView,status_edit_text,smiley_image);
        emojIcon.setIconsIds(R.drawable.textstatus_keyboard, R.drawable.status_text_smiley);

        // Karla is only the starting typeface. FontChange's cycle never includes it, so it does
        // not return after the first font tap.
        status_edit_text.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Karla-Regular.ttf"));
        themeCategory = getIntent().getStringExtra("category");
        OnclickMethod();

    }

    private void OnclickMethod() {
        close_layout.setOnClickListener(this);
        smiley_layout.setOnClickListener(this);
        font_layout.setOnClickListener(this);
        paint_layout.setOnClickListener(this);
        smiley_image.setOnClickListener(this);
        send_status_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case below are ignored.
        switch (v.getId()) {
            case R.id.close_layout:
                // Closing discards the draft without setting a result.
                this.finish();
                break;
            case R.id.smiley_image:
                emojIcon.ShowEmojIcon();
                break;
            case R.id.font_layout:
                FontChange();
                break;
            case R.id.paint_layout:
                BackgroundColorChange();
                break;
            case R.id.send_status_button:
                StatusSendToServer();
                break;
        }
    }

    /**
     * The caption is not checked, so an empty text is saved as an empty caption. Style fields hold
     * whatever the last taps recorded, or their starting values.
     */
    private void StatusSendToServer() {
        String status_text = status_edit_text.getText().toString();
        StatusItem item = new StatusItem();
        item.setTextstatus(true);
        item.setTextstatus_color_code(Server_send_color_code);
        item.setTextstatus_text_font(Server_Send_Font_Type);
        item.setTextstatus_caption(status_text);
        item.setThemeCategory(themeCategory);
        item.setUserId(mCurrentUserId);
        // Logs the item at error level on every send.
        Log.e("StatusSendToServer", ("StatusSendToServer" + item.toString()));
        // The single item is wrapped in a one-element list together with the owner's ID for the
        // database insert.
        CoreController.getStatusDB(getApplicationContext()).insertNewStatus(Collections.singletonList(item), mCurrentUserId);
        // Runs after the insert and receives this activity as its context.
        StatusUploader.getInstance().checkAndUploadStatus(mContext);
        // Result code 6 with an empty intent lets the caller tell a sent status from a close,
        // which sets no result.
        setResult(6, new Intent());
        finish();
    }

    /**
     * font holds the index of the font to apply next. Each branch sets that typeface, records its
     * code and advances the index. Example: with font at 2, Norican is set, the code becomes "2"
     * and font becomes 3. With font at 4, Oswald is set with code "4" and font resets to 0, so the
     * next tap shows Roboto again.
     */
    private void FontChange() {
        if (font == 0) {
            font = 1;
            // Roboto is recorded as "0", the same code the field starts with.
            Server_Send_Font_Type = "0";
            status_edit_text.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Medium.ttf"));
        } else if (font == 1) {
            font = 2;
            Server_Send_Font_Type = "1";
            status_edit_text.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/TimesNewRomanPSMT.ttf"));
        } else if (font == 2) {
            font = 3;
            Server_Send_Font_Type = "2";
            status_edit_text.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/NoricanRegular.ttf"));
        } else if (font == 3) {
            font = 4;
            Server_Send_Font_Type = "3";
            status_edit_text.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/BryndanWrite.ttf"));
        } else if (font == 4) {
            // Wraps the cycle; five taps return to the first font.
            font = 0;
            Server_Send_Font_Type = "4";
            status_edit_text.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OswaldHeavy.ttf"));
        }
    }

    /**
     * color holds the position of the next background, a twenty-step cycle. Each branch paints
     * main_layout, stores the same hex string as the colour to save and advances the position.
     * Example: with color at 5, Colorcode5 is painted and stored, and color becomes 6. At 19,
     * Defaultcolor is used and color resets to 0.
     */
    private void BackgroundColorChange() {
        if (color == 0) {
            color = 1;
            // Color.parseColor accepts these "#RRGGBB" strings; the saved code is the string
            // itself, not the parsed int.
            main_layout.setBackgroundColor(Color.parseColor(Colorcode));
            Server_send_color_code = Colorcode;
        } else if (color == 1) {
            color = 2;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode1));
            Server_send_color_code = Colorcode1;
        } else if (color == 2) {
            color = 3;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode2));
            Server_send_color_code = Colorcode2;
        } else if (color == 3) {
            color = 4;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode3));
            Server_send_color_code = Colorcode3;
        } else if (color == 4) {
            color = 5;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode4));
            Server_send_color_code = Colorcode4;
        } else if (color == 5) {
            color = 6;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode5));
            Server_send_color_code = Colorcode5;
        } else if (color == 6) {
            color = 7;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode6));
            Server_send_color_code = Colorcode6;
        } else if (color == 7) {
            color = 8;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode7));
            Server_send_color_code = Colorcode7;
        } else if (color == 8) {
            color = 9;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode8));
            Server_send_color_code = Colorcode8;
        } else if (color == 9) {
            color = 10;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode9));
            Server_send_color_code = Colorcode9;
        } else if (color == 10) {
            color = 11;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode10));
            Server_send_color_code = Colorcode10;
        } else if (color == 11) {
            color = 12;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode11));
            Server_send_color_code = Colorcode11;
        } else if (color == 12) {
            color = 13;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode12));
            Server_send_color_code = Colorcode12;
        } else if (color == 13) {
            color = 14;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode13));
            Server_send_color_code = Colorcode13;
        } else if (color == 14) {
            color = 15;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode14));
            Server_send_color_code = Colorcode14;
        } else if (color == 15) {
            color = 16;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode15));
            Server_send_color_code = Colorcode15;
        } else if (color == 16) {
            color = 17;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode16));
            Server_send_color_code = Colorcode16;
        } else if (color == 17) {
            color = 18;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode17));
            Server_send_color_code = Colorcode17;
        } else if (color == 18) {
            color = 19;
            main_layout.setBackgroundColor(Color.parseColor(Colorcode18));
            Server_send_color_code = Colorcode18;
        } else if (color == 19) {
            // Wrapping to 0 makes the next tap start the palette again from Colorcode.
            color = 0;
            main_layout.setBackgroundColor(Color.parseColor(Defaultcolor));
            Server_send_color_code = Defaultcolor;
        }
    }
}
