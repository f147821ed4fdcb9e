/*
 * Builds on-screen keyboards from XML layouts and shows them in one CustomKeyboardView that lives
 * as long as this helper. The constructor creates that view and passes it the caller's click
 * listener. Each requestKeyboard call maps a KB_* type to a layout resource, parses it into a
 * platform Keyboard, and hands the type and the Keyboard to the same view. Taps come back through
 * OnKeyClickListener, and the KEY_CODE_* constants name codes a listener can compare against.
 */
package com.teltenor.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenor.R;

public class KeyboardHelper {

    public final String TAG = KeyboardHelper.class.getSimpleName();
    private final CustomKeyboardView keyboardView;
    private final Context mContext;
    public static final int KEY_CODE_SPACE = 32;
    /**
     * Same value as the platform Keyboard.KEYCODE_DELETE; the next one, -1, is the same as
     * Keyboard.KEYCODE_SHIFT.
     */
    public static final int KEY_CODE_BACK_SPACE = -5;
    public static final int KEY_CODE_CAPITAL_CASE = -1;
    /**
     * App-defined key codes; each value in this list differs from the others.
     */
    public static final int KEY_CODE_SPECIAL_CHARACTER = 123123;
    public static final int KEY_CODE_NUMERIC = 123125;
    public static final int KEY_CODE_CLEAR = 123124;
    public static final int KEY_CODE_GMAIL_DOT_COM = 54320;
    public static final int KEY_CODE_HOTMAIL_DOT_COM = 54321;
    public static final int KEY_CODE_YAHOO_DOT_COM = 54319;
    public static final int KEY_CODE_DOT_COM = 456654;
    public static final int KEY_CODE_AT_THE_RATE = 85245;
    public static final int KEY_CODE_DOT = 789789;
    static final int KEY_CODE_EMPTY = 540;

    /**
     * Selectors for requestKeyboard, numbered 1 to 9; any other value falls through to the QWERTY
     * default.
     */
    public static final int KB_NUMERIC = 1;
    public static final int KB_QWERTY = 2;
    public static final int KB_EMAIL = 3;
    public static final int KB_MONTH = 4;
    public static final int KB_YEAR = 5;
    public static final int KB_SEARCH = 6;
    public static final int KB_SEARCH_LETTER = 7;
    public static final int KB_SEARCH_KUZA = 8;
    public static final int KB_SEARCH_LEFT = 9;


    /**
     * The view is created once here and reused by every requestKeyboard call. setHasFixedSize is a
     * RecyclerView hint that adapter changes won't change the view's size.
     */
    public KeyboardHelper(final Context context, OnKeyClickListener listener) {
        this.mContext = context;
        keyboardView = new CustomKeyboardView(context, listener);
        keyboardView.setHasFixedSize(true);
    }


    /**
     * A null selector is ignored, so the view keeps the key drawable it already has.
     */
    public void setKeySelector(Drawable selector) {
        if (selector != null) {
            keyboardView.setKeyDrawable(selector);
        }
    }

    /**
     * Each call parses a fresh Keyboard from XML and returns whatever loadKeyboard returns.
     */
    public RecyclerView requestKeyboard(int mKeyboardType) {

        switch (mKeyboardType) {
            case KB_NUMERIC:
                return keyboardView.loadKeyboard(mKeyboardType, new Keyboard(mContext, R.xml.keyboard_numeric));
            case KB_QWERTY:
                return keyboardView.loadKeyboard(mKeyboardType, new Keyboard(mContext, R.xml.keyboard_qwerty));
            case KB_EMAIL:
                return keyboardView.loadKeyboard(mKeyboardType, new Keyboard(mContext, R.xml.keyboard_email));
            case KB_MONTH:
                return keyboardView.loadKeyboard(mKeyboardType, new Keyboard(mContext, R.xml.keyboard_month));
            case KB_YEAR:
                return keyboardView.loadKeyboard(mKeyboardType, new Keyboard(mContext, R.xml.keyboard_month));
            case KB_SEARCH:
                return keyboardView.loadKeyboard(mKeyboardType, new Keyboard(mContext, R.xml.keyboard_search));
            case KB_SEARCH_LETTER:
                return keyboardView.loadKeyboard(mKeyboardType, new Keyboard(mContext, R.xml.keyboard_search_without_num_keys));
            case KB_SEARCH_KUZA:
                return keyboardView.loadKeyboard(mKeyboardType, new Keyboard(mContext, R.xml.keyboard_search_kuza));
            case KB_SEARCH_LEFT:
                return keyboardView.loadKeyboard(mKeyboardType, new Keyboard(mContext, R.xml.keyboard_left));
            // Unknown types are normalised: requestKeyboard(0) loads the QWERTY layout and passes
            // KB_QWERTY, not 0, to the view.
            default:
                return keyboardView.loadKeyboard(KeyboardHelper.KB_QWERTY, new Keyboard(mContext, R.xml.keyboard_qwerty));
        }

    }

    /**
     * Handed to the view at construction and called with the Keyboard.Key that was tapped.
     */
    public interface OnKeyClickListener {
        void onKeyClick(Keyboard.Key key);
    }
}
