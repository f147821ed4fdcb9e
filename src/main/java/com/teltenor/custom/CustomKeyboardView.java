/*
 * Draws an on-screen keyboard driven by D-pad key events as a vertical list of rows, each row
 * being a horizontal list of keys taken from an Android Keyboard definition. loadKeyboard picks
 * the layout type, initializeRows sets the row count and the first slice bounds, and each time the
 * outer adapter binds a row, getRowKeys hands it the next slice of keys and moves startIndex and
 * endIndex forward, so rows are expected to bind once each, from position 0 upward. Key presses
 * arrive through a key listener on every key view: DPAD_CENTER on release either runs a mode
 * toggle for modifier keys or passes the key to the OnKeyClickListener. The toggles rewrite the
 * labels of already attached key views in place instead of rebinding, tracking the current mode in
 * the areKeys flags.
 */
package com.teltenor.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltenor.R;

import java.util.Calendar;
import java.util.List;

public class CustomKeyboardView extends RecyclerView {

    private final String TAG = CustomKeyboardView.class.getSimpleName();
    private final Context mContext;
    private final LinearLayoutManager linearLayoutManager;
    private final Resources resources;
    private final boolean isKeyPressed = false;
    /**
     * Three consecutive years for the year keyboard, refilled by getRowKeys for each row it slices
     * and read by KeyAdapter by column position.
     */
    int[] years = new int[3];
    private int keyboardType;
    private KeyboardAdapter keyboardAdapter;
    /**
     * startIndex and endIndex form a half-open window [startIndex, endIndex) into the active key
     * list; getRowKeys advances it per bound row, and the special-character and numeric toggles
     * reset and reuse the same fields.
     */
    private int startIndex;
    private int endIndex;
    private List<Keyboard.Key> mKeys;
    private KeyboardHelper.OnKeyClickListener onKeyClickListener;
    /**
     * Number of rows the outer adapter reports; set only by initializeRows, so a keyboard type
     * that none of its cases match keeps the previous value.
     */
    private int ROWS;
    private int currentYear;
    /**
     * Mode flags flipped by the toggles; they describe what the attached key labels currently
     * show, not what the Key objects hold.
     */
    private boolean areKeysCapital = false;
    /**
     * When non-null, used as every key's background, and the press and release background swaps in
     * the key listener are skipped.
     */
    private Drawable keyDrawable;
    private boolean areKeysSpecial = false, areKeysNumeric = false;
    /**
     * Alternate label sets loaded from separate keyboard XML files by initializeRows; each stays
     * null unless its keyboard type was loaded, which the toggles check before use.
     */
    private List<Keyboard.Key> mSpecialKeys;
    private List<Keyboard.Key> mCharKeys;
    private List<Keyboard.Key> mNumericKeys;
    private List<Keyboard.Key> mSearchCharKeys;

    /**
     * Sets up the vertical layout manager that stacks the rows; no adapter exists until
     * loadKeyboard is called.
     */
    CustomKeyboardView(Context mContext, KeyboardHelper.OnKeyClickListener mCallBack) {
        super(mContext);
        this.mContext = mContext;
        this.resources = this.getResources();
        this.linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        try {
            this.onKeyClickListener = mCallBack;
        } catch (Exception ex) {
            ex.getMessage();
            ex.printStackTrace();
        }
        this.setLayoutManager(linearLayoutManager);
    }

    /**
     * Read on each key bind and in the key listener, so setting it before loadKeyboard covers
     * every key.
     */
    void setKeyDrawable(Drawable drawable) {
        this.keyDrawable = drawable;
    }


    /**
     * Must be called before the view is shown: it records the type, takes the key list, resets the
     * row window through initializeRows and installs a fresh outer adapter, returning this for
     * chaining.
     */
    CustomKeyboardView loadKeyboard(int keyboardType, Keyboard keyboard) {
        this.keyboardType = keyboardType;
        this.mKeys = keyboard.getKeys();
        // The current year is captured once here because getRowKeys increments currentYear as it
        // fills each row's years.
        if (keyboardType == KeyboardHelper.KB_YEAR) {
            final Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            currentYear = c.get(Calendar.YEAR);
        }
        initializeRows();
        keyboardAdapter = new KeyboardAdapter(mContext);
        this.setAdapter(keyboardAdapter);
        return this;
    }

    /**
     * Sets ROWS and the first row's window for the type and loads any alternate key lists that the
     * type's toggles need. For KB_NUMERIC the window starts at [0,3), so with 4 rows the slices
     * are keys 0–2, 3–5, 6–8 and 9 to the end.
     */
    private void initializeRows() {
        switch (keyboardType) {
            case KeyboardHelper.KB_NUMERIC:
                this.startIndex = 0;
                this.endIndex = 3;
                this.ROWS = 4;
                break;
            // Only the first three QWERTY rows use the 10-key window; getRowKeys gives rows 3 and
            // 4 fixed index ranges.
            case KeyboardHelper.KB_QWERTY:
                this.startIndex = 0;
                this.endIndex = 10;
                this.ROWS = 5;
                mSpecialKeys = new Keyboard(mContext, R.xml.special_character_keys).getKeys();
                mCharKeys = new Keyboard(mContext, R.xml.character_keys).getKeys();
                break;
            case KeyboardHelper.KB_EMAIL:
                this.startIndex = 0;
                this.endIndex = 10;
                this.ROWS = 6;
                mSpecialKeys = new Keyboard(mContext, R.xml.special_character_keys).getKeys();
                mCharKeys = new Keyboard(mContext, R.xml.character_keys).getKeys();
                break;
            case KeyboardHelper.KB_MONTH:
                this.startIndex = 0;
                this.endIndex = 3;
                this.ROWS = 4;
                break;
            case KeyboardHelper.KB_YEAR:
                this.startIndex = 0;
                this.endIndex = 3;
                this.ROWS = 4;
                break;
            case KeyboardHelper.KB_SEARCH:
                this.startIndex = 0;
                this.endIndex = 6;
                this.ROWS = 7;
                break;
            // Row 0 takes the first 26 keys and row 1 the rest, matching the 26-key slices
            // toggleNumericAndAlphabetKeys swaps into row 0.
            case KeyboardHelper.KB_SEARCH_LETTER:
                this.startIndex = 0;
                this.endIndex = 26;
                this.ROWS = 2;
                mSearchCharKeys = new Keyboard(mContext, R.xml.search_character_keys).getKeys();
                mNumericKeys=new Keyboard(mContext,R.xml.numeric_character_keys).getKeys();
                break;
            // Same 26-key first row as KB_SEARCH_LETTER but no alternate lists are loaded, so the
            // numeric toggle does nothing on this type.
            case KeyboardHelper.KB_SEARCH_KUZA:
                this.startIndex = 0;
                this.endIndex = 26;
                this.ROWS = 2;
                break;
            case KeyboardHelper.KB_SEARCH_LEFT:
                this.startIndex = 0;
                this.endIndex = 6;
                this.ROWS = 7;
                break;
        }
    }


    /**
     * Returns the keys for one row and advances the shared window as a side effect, so the result
     * depends on how many rows were sliced before, not only on position. The returned lists are
     * subList views backed by mKeys, so rows share the Key objects.
     */
    private List<Keyboard.Key> getRowKeys(int position) {
        List<Keyboard.Key> rowKeys = null;
        switch (keyboardType) {
            case KeyboardHelper.KB_NUMERIC:
                // Rows 0–2 take three keys each; the last row takes whatever remains, e.g. keys
                // 9–11 when the definition has 12 keys.
                if (position < 3) {
                    rowKeys = mKeys.subList(startIndex, endIndex);
                } else {
                    rowKeys = mKeys.subList(startIndex, mKeys.size());
                }
                this.startIndex = endIndex;
                this.endIndex += 3;
                break;

            case KeyboardHelper.KB_QWERTY:
                if (position < 3) {
                    rowKeys = mKeys.subList(startIndex, endIndex);
                } else if (position == 3) {
                    // Rows 3 and 4 use fixed ranges: keys 30–38, then 39 to the end; the window
                    // still advances but is no longer read.
                    rowKeys = mKeys.subList(30, 39);
                } else if (position == 4) {
                    rowKeys = mKeys.subList(39, mKeys.size());
                }
                this.startIndex = endIndex;
                this.endIndex += 10;
                break;
            case KeyboardHelper.KB_EMAIL:
                if (position < 3) {
                    rowKeys = mKeys.subList(startIndex, endIndex);
                } else if (position == 3) {
                    // Email adds a row: keys 30–38, then 39–41, then 42 to the end.
                    rowKeys = mKeys.subList(30, 39);
                } else if (position == 4) {
                    rowKeys = mKeys.subList(39, 42);
                } else if (position == 5) {
                    rowKeys = mKeys.subList(42, mKeys.size());
                }

                this.startIndex = endIndex;
                this.endIndex += 10;

                break;
            case KeyboardHelper.KB_MONTH:
                rowKeys = mKeys.subList(startIndex, endIndex);
                this.startIndex = endIndex;
                this.endIndex += 3;
                break;
            case KeyboardHelper.KB_YEAR:
                // Four rows of three keys each: 0–2, 3–5, 6–8 and 9–11.
                rowKeys = mKeys.subList(startIndex, endIndex);
                this.startIndex = endIndex;
                this.endIndex += 3;
                // Fills years with the next three years and leaves currentYear past them; starting
                // from year Y, row 0 gives Y, Y+1, Y+2 and row 1 gives Y+3 to Y+5.
                for (int i = 0; i < years.length; i++) {
                    years[i] = currentYear++;
                }
                break;
            case KeyboardHelper.KB_SEARCH:
                rowKeys = mKeys.subList(startIndex, endIndex);
                this.startIndex = endIndex;
                this.endIndex += 6;
                break;
            case KeyboardHelper.KB_SEARCH_LETTER:
                // Row 0 gets keys 0–25; the window then becomes [26, size), so row 1 gets every
                // remaining key.
                rowKeys = mKeys.subList(startIndex, endIndex);
                this.startIndex = endIndex;
                this.endIndex += 2;
                endIndex = mKeys.size();
                break;
            case KeyboardHelper.KB_SEARCH_KUZA:
                // Row 0 gets keys 0–25 and the window moves to [26,30), so row 1 gets keys 26–29;
                // the size check only changes the window left behind after row 1.
                rowKeys = mKeys.subList(startIndex, endIndex);
                this.startIndex = endIndex;
                this.endIndex += 4;
                if (position == 1) {
                    endIndex = mKeys.size();
                }
                break;
            case KeyboardHelper.KB_SEARCH_LEFT:
                // Rows 0–5 take six keys each and row 6 takes keys 36 to the end.
                if (position < 6) {
                    rowKeys = mKeys.subList(startIndex, endIndex);
                } else {
                    rowKeys = mKeys.subList(startIndex, mKeys.size());
                }
                this.startIndex = endIndex;
                this.endIndex += 6;
                break;
        }
        return rowKeys;
    }


    /**
     * Outer adapter with one item per row, each item holding its own horizontal RecyclerView of
     * keys.
     */
    private class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context mContext;

        KeyboardAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getItemCount() {
            return ROWS;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KeyboardViewHolder _holder = (KeyboardViewHolder) holder;
            // A new KeyAdapter is created on each bind with the slice that getRowKeys returns for
            // this call.
            _holder.keyboardRow.setAdapter(new KeyAdapter(getRowKeys(position)));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row layout's root must be a RecyclerView: the toggle methods cast each attached
            // row view to RecyclerView.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_keyboard_row, parent, false);
            return new KeyboardViewHolder(v);
        }

        class KeyboardViewHolder extends RecyclerView.ViewHolder {

            private final RecyclerView keyboardRow;

            KeyboardViewHolder(View itemView) {
                super(itemView);
                keyboardRow = itemView.findViewById(R.id.keyboardRow);
                // Horizontal layout so one row's keys sit side by side.
                keyboardRow.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            }
        }

    }

    /**
     * Inner adapter showing one row's keys; the toggles later change its views' labels directly
     * without touching rowKeys.
     */
    private class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<Keyboard.Key> rowKeys;

        KeyAdapter(List<Keyboard.Key> rowKeys) {
            this.rowKeys = rowKeys;
        }

        @Override
        public int getItemCount() {
            return rowKeys.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KeyViewHolder _holder = (KeyViewHolder) holder;
            // Holders are recycled, so focusability and visibility are restored before the
            // per-type rules below may hide a placeholder key again.
            _holder.itemView.setFocusable(true);
            _holder.itemView.setFocusableInTouchMode(true);
            _holder.itemView.setVisibility(View.VISIBLE);

            Keyboard.Key mKey = rowKeys.get(position);

            // Keys with an icon show it as the icon view's background; text keys hide the icon
            // view with GONE so it takes no space.
            if (mKey.icon != null) {
                _holder.keyIcon.setBackgroundDrawable(mKey.icon);
                _holder.keyIcon.setVisibility(View.VISIBLE);
            } else {
                if (keyboardType == KeyboardHelper.KB_YEAR) {
                    // Year keys ignore their XML label and show the year at the same column of the
                    // shared years array.
                    _holder.keyLabel.setText("" + years[position]);
                } else {
                    _holder.keyLabel.setText(mKey.label);
                }
                _holder.keyIcon.setVisibility(View.GONE);
            }
            if (keyboardType == KeyboardHelper.KB_EMAIL) {
                int keyCode = mKey.codes[0];
                // The three email-domain shortcut keys get a fixed text size of 18 in scaled
                // pixels, the TextView default unit.
                if (keyCode == KeyboardHelper.KEY_CODE_GMAIL_DOT_COM || keyCode == KeyboardHelper.KEY_CODE_YAHOO_DOT_COM || keyCode == KeyboardHelper.KEY_CODE_HOTMAIL_DOT_COM)
                    _holder.keyLabel.setTextSize(18);
            } else if (keyboardType == KeyboardHelper.KB_MONTH) {
                // Month keys also show the key's text attribute in the secondary label.
                _holder.keySupportLabel.setText(mKey.text);
                _holder.keySupportLabel.setVisibility(View.VISIBLE);
            } else if (keyboardType == KeyboardHelper.KB_SEARCH) {
                // Keys with code 540 are placeholders and stay hidden
                if (mKey.codes[0] == KeyboardHelper.KEY_CODE_EMPTY) {
                    _holder.itemView.setFocusable(false);
                    _holder.itemView.setFocusableInTouchMode(false);
                    _holder.itemView.setVisibility(View.INVISIBLE);
                }
            } else if (keyboardType == KeyboardHelper.KB_SEARCH_LETTER) {
                if (mKey.codes[0] == KeyboardHelper.KEY_CODE_EMPTY) {
                    _holder.itemView.setFocusable(false);
                    _holder.itemView.setFocusableInTouchMode(false);
                    _holder.itemView.setVisibility(View.INVISIBLE);
                }
            }

            // Key size comes from the Keyboard definition in pixels, with the key gap used as the
            // margin on all four sides; e.g. a 60×60 key with gap 4 occupies 68×68.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mKey.width, mKey.height);
            layoutParams.setMargins(mKey.gap, mKey.gap, mKey.gap, mKey.gap);
            _holder.key_layout.setLayoutParams(layoutParams);

            // A custom drawable replaces the layout's background on every bind.
            if (keyDrawable != null) {
                _holder.key_layout.setBackground(keyDrawable);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_key, parent, false);
            return new KeyViewHolder(v);
        }

        class KeyViewHolder extends RecyclerView.ViewHolder {
            private final RelativeLayout key_layout;
            private final ImageView keyIcon;
            /**
             * UniboxAgencyBold is the label type here and in the toggles' findViewById lookups.
             */
            private final UniboxAgencyBold keyLabel;
            private final UniboxAgencyBold keySupportLabel;

            KeyViewHolder(final View itemView) {
                super(itemView);
                key_layout = itemView.findViewById(R.id.key_layout);
                keyIcon = itemView.findViewById(R.id.keyIcon);
                keyLabel = itemView.findViewById(R.id.keyLabel);
                keySupportLabel = itemView.findViewById(R.id.keySupportLabel);
                // D-pad handling is installed for every key. With a custom key drawable set, the
                // drawable keeps the key's background.
                itemView.setOnKeyListener(new OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int i, KeyEvent keyEvent) {
                        // Only DPAD_CENTER is handled, on key release (a held delete key also
                        // repeats on key down). Without a custom key drawable, any other key
                        // resets the background to the normal one.
                        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                            // The Key is looked up by the holder's current adapter position, so it
                            // matches this view even after recycling.
                            Keyboard.Key clickedKey = rowKeys.get(getAdapterPosition());
                            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                                // Without a custom drawable the pressed gradient is shown after
                                // release; any other key event restores the normal background
                                // below.
                                if (keyDrawable == null) {
                                    itemView.setBackground(getResources().getDrawable(R.drawable.key_press_gradient));
                                }
                                // A toggle may have changed the shown label, so the displayed text
                                // is copied into the Key before it is handled; this mutates the
                                // shared Key object, and the listener receives the label as
                                // displayed, e.g. upper case after a caps toggle.
                                clickedKey.label = keyLabel.getText();
                                // Modifier keys are consumed by the toggles and never reach the
                                // listener; a modifier with any other code does nothing.
                                if (clickedKey.modifier) {
                                    if (clickedKey.codes[0] == KeyboardHelper.KEY_CODE_CAPITAL_CASE) {
                                        toggleKeyCase();
                                    } else if (clickedKey.codes[0] == KeyboardHelper.KEY_CODE_SPECIAL_CHARACTER) {
                                        toggleSpecialCase(keyLabel);
                                    } else if (clickedKey.codes[0] == KeyboardHelper.KEY_CODE_NUMERIC) {
                                        toggleNumericAndAlphabetKeys(keyLabel);
                                    }
                                } else if (onKeyClickListener != null) {
                                    onKeyClickListener.onKeyClick(clickedKey);
                                }
                            } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() > 0) {
                                // Only backspace repeats while held: every repeated ACTION_DOWN
                                // after the first sends another click.
                                if (clickedKey.codes[0] == KeyboardHelper.KEY_CODE_BACK_SPACE) {
                                    if (onKeyClickListener != null) {
                                        onKeyClickListener.onKeyClick(clickedKey);
                                    }
                                }
                            }
                        } else if (keyDrawable == null) {
                            itemView.setBackground(getResources().getDrawable(R.drawable.tv_key_board_key_background));
                        }
                        // Returning false leaves the event unconsumed, so normal D-pad focus
                        // movement and click handling still run.
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Flips the case of the labels in attached row children 1 to 3, counted by child index in the
     * layout manager rather than adapter position; row child 0 is left as it is.
     */
    private void toggleKeyCase() {
        try {
            if (this.keyboardAdapter != null) {
                for (int i = 1; i < 4; i++) {
                    final RecyclerView keyboardRow = (RecyclerView) linearLayoutManager.getChildAt(i);

                    final LinearLayoutManager keyBoardLayoutManager = (LinearLayoutManager) keyboardRow.getLayoutManager();

                    for (int j = 0; j < keyBoardLayoutManager.getItemCount(); j++) {
                        final View keyView = keyBoardLayoutManager.getChildAt(j);
                        final UniboxAgencyBold keyLabelView = keyView.findViewById(R.id.keyLabel);
                        // Case is applied to the current text, so labels without letters come out
                        // unchanged.
                        if (!areKeysCapital) {
                            keyLabelView.setText(keyLabelView.getText().toString().toUpperCase());
                        } else {
                            keyLabelView.setText(keyLabelView.getText().toString().toLowerCase());
                        }
                    }
                }
                // The flag flips only after every row was processed; an exception in the loop is
                // caught and printed, leaving some labels changed and the flag as it was.
                areKeysCapital = !areKeysCapital;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the labels of the first four attached rows between the character and special-character
     * sets and sets the switch key's own label to name the other set. It acts only on QWERTY and
     * email keyboards whose lists were loaded.
     */
    private void toggleSpecialCase(TextView keyLabel) {
        try {
            if ((keyboardAdapter != null) && (mSpecialKeys != null) && (keyboardType == KeyboardHelper.KB_QWERTY || keyboardType == KeyboardHelper.KB_EMAIL)) {
                // The window fields are reused as a cursor: rows 0–2 take 10 labels each ([0,10),
                // [10,20), [20,30)) and row 3 takes 30 up to the size of mSpecialKeys. This
                // overwrites the window getRowKeys left behind.
                startIndex = 0;
                endIndex = 10;
                if (areKeysSpecial) {
                    // The switch key then offers special characters again; the other branch shows
                    // abc to offer letters back.
                    keyLabel.setText("!#" + '$');
                    for (int i = 0; i < 4; i++) {
                        final RecyclerView keyboardRow = (RecyclerView) linearLayoutManager.getChildAt(i);

                        final LinearLayoutManager keyBoardLayoutManager = (LinearLayoutManager) keyboardRow.getLayoutManager();
                        // Label j comes from slice entry j, so each slice needs at least as many
                        // entries as the row has keys; a shorter slice throws and is caught below.
                        final List<Keyboard.Key> rowKeys = mCharKeys.subList(startIndex, endIndex);

                        for (int j = 0; j < keyBoardLayoutManager.getItemCount(); j++) {
                            final View keyView = keyBoardLayoutManager.getChildAt(j);
                            final UniboxAgencyBold keyLabelView = keyView.findViewById(R.id.keyLabel);
                            keyLabelView.setText(rowKeys.get(j).label);
                        }
                        startIndex = endIndex;
                        if (i == 2) {
                            endIndex = mSpecialKeys.size();
                        } else {
                            endIndex += 10;
                        }

                    }
                    // Restored character labels come from the XML set, so the case flag is reset
                    // to match them.
                    areKeysSpecial = false;
                    areKeysCapital = false;
                } else if (!areKeysSpecial) {
                    keyLabel.setText("abc");
                    for (int i = 0; i < 4; i++) {
                        final RecyclerView keyboardRow = (RecyclerView) linearLayoutManager.getChildAt(i);

                        final LinearLayoutManager keyBoardLayoutManager = (LinearLayoutManager) keyboardRow.getLayoutManager();
                        // Special labels are sliced with the same 10, 10, 10, remainder pattern.
                        final List<Keyboard.Key> newList = mSpecialKeys.subList(startIndex, endIndex);

                        for (int j = 0; j < keyBoardLayoutManager.getItemCount(); j++) {
                            final View keyView = keyBoardLayoutManager.getChildAt(j);
                            final UniboxAgencyBold keyLabelView = keyView.findViewById(R.id.keyLabel);
                            if (!areKeysSpecial) {
                                keyLabelView.setText(newList.get(j).label);
                            } else {
                                keyLabelView.setText(keyLabelView.getText().toString().toLowerCase());
                            }
                        }
                        startIndex = endIndex;
                        if (i == 2) {
                            endIndex = mSpecialKeys.size();
                        } else {
                            endIndex += 10;
                        }

                    }
                    areKeysSpecial = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches search-letter row 0 between 26 letter labels and 26 numeric labels, setting the
     * switch key's text to 123 or abc to name the other set. Only child 0 is touched, matching the
     * 26-key first row sliced by getRowKeys.
     */
    private void toggleNumericAndAlphabetKeys(UniboxAgencyBold textView) {
        try {
            if ((keyboardAdapter != null) && (mNumericKeys != null) && (keyboardType == KeyboardHelper.KB_SEARCH_LETTER)) {
                startIndex = 0;
                endIndex = 26;
                // Returning to letters makes every key visible and focusable again, undoing the
                // hiding of numeric placeholders.
                if (areKeysNumeric) {
                    textView.setText("123");
                    final RecyclerView keyboardRow = (RecyclerView) linearLayoutManager.getChildAt(0);
                    final LinearLayoutManager keyBoardLayoutManager = (LinearLayoutManager) keyboardRow.getLayoutManager();
                    final List<Keyboard.Key> rowKeys = mSearchCharKeys.subList(startIndex, endIndex);

                    for (int j = 0; j < keyBoardLayoutManager.getItemCount(); j++) {
                        final View keyView = keyBoardLayoutManager.getChildAt(j);
                        final UniboxAgencyBold keyLabelView = keyView.findViewById(R.id.keyLabel);
                        keyLabelView.setText(rowKeys.get(j).label);
                        keyView.setFocusable(true);
                        keyView.setFocusableInTouchMode(true);
                        keyView.setVisibility(View.VISIBLE);
                    }
                    areKeysNumeric = false;
                }else {
                    textView.setText("abc");
                    final RecyclerView keyboardRow = (RecyclerView) linearLayoutManager.getChildAt(0);
                    final LinearLayoutManager keyBoardLayoutManager = (LinearLayoutManager) keyboardRow.getLayoutManager();
                    final List<Keyboard.Key> rowKeys = mNumericKeys.subList(startIndex, endIndex);

                    for (int j = 0; j < keyBoardLayoutManager.getItemCount(); j++) {
                        final View keyView = keyBoardLayoutManager.getChildAt(j);
                        final UniboxAgencyBold keyLabelView = keyView.findViewById(R.id.keyLabel);
                        keyLabelView.setText(rowKeys.get(j).label);
                        // Numeric entries coded KEY_CODE_EMPTY leave a hidden, unfocusable gap so
                        // D-pad focus skips them.
                        if (rowKeys.get(j).codes[0] == KeyboardHelper.KEY_CODE_EMPTY) {
                            keyView.setFocusable(false);
                            keyView.setFocusableInTouchMode(false);
                            keyView.setVisibility(View.INVISIBLE);
                        }
                    }
                    areKeysNumeric = true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
