/*
 * Builds KeyboardHelper's search keyboard in a bare Robolectric activity and checks how its keys
 * reach the listener. The keyboard is a RecyclerView whose children are row RecyclerViews holding
 * key views. key() walks that nesting, and press() sends a D-pad centre down and up to a focused
 * key. The main looper is idled after setContentView so the adapters have laid out every child
 * before any key is looked up.
 */
package com.teltenor.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardHelperTest {

    @Test
    public void searchKeyboardHandsPressedKeysToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Keyboard.Key> pressed = new ArrayList<>();
        // The listener is the list's add method, so each key the helper reports is recorded in
        // order.
        RecyclerView keyboard = new KeyboardHelper(activity, pressed::add).requestKeyboard(KeyboardHelper.KB_SEARCH);
        FrameLayout root = new FrameLayout(activity);
        root.addView(keyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7, keyboard.getChildCount());
        press(key(keyboard, 0, 2));
        // Row 6 holds the editing keys: the asserts below expect column 1 to report
        // KEY_CODE_BACK_SPACE and column 2 KEY_CODE_CLEAR.
        press(key(keyboard, 6, 1));
        press(key(keyboard, 6, 2));
        // Keys other than D-pad centre do nothing.
        key(keyboard, 0, 3).requestFocus();
        key(keyboard, 0, 3).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        // Three presses were counted; the ENTER release added nothing.
        assertEquals(3, pressed.size());
        assertEquals("C", pressed.get(0).label.toString());
        assertEquals(KeyboardHelper.KEY_CODE_BACK_SPACE, pressed.get(1).codes[0]);
        assertEquals(KeyboardHelper.KEY_CODE_CLEAR, pressed.get(2).codes[0]);
        // The placeholder keys of the last row are hidden.
        assertEquals(View.INVISIBLE, key(keyboard, 6, 5).getVisibility());
        assertEquals("Z", ((TextView) key(keyboard, 4, 1).findViewById(R.id.keyLabel)).getText().toString());
    }

    @Test
    public void keysWithACustomSelectorStillType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Keyboard.Key> pressed = new ArrayList<>();
        KeyboardHelper helper = new KeyboardHelper(activity, pressed::add);
        ColorDrawable selector = new ColorDrawable(Color.BLUE);
        // The selector is set before requestKeyboard builds the keys, and the check below expects
        // each key to use this same drawable as its background while still reporting presses.
        helper.setKeySelector(selector);
        RecyclerView keyboard = helper.requestKeyboard(KeyboardHelper.KB_SEARCH);
        activity.setContentView(keyboard);
        shadowOf(Looper.getMainLooper()).idle();

        press(key(keyboard, 0, 2));
        assertEquals(1, pressed.size());
        assertEquals("C", pressed.get(0).label.toString());
        assertSame(selector, key(keyboard, 0, 2).getBackground());
    }

    /**
     * getChildAt indexes attached views, so row and column match adapter positions only while
     * nothing has scrolled, as after the idle above.
     */
    private static View key(RecyclerView keyboard, int row, int column) {
        return ((RecyclerView) keyboard.getChildAt(row)).getChildAt(column);
    }

    /**
     * The key takes focus first, then receives a full DOWN and UP of D-pad centre, the key shown
     * here to type.
     */
    private static void press(View key) {
        key.requestFocus();
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
    }
}
