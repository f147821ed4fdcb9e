/*
 * A TextView that sets the amazon_light font as its typeface in all three constructors, whether it
 * is built from XML or in code.
 */
package com.teltenor.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.teltenor.R;

public class UniboxAmazonLight extends TextView {
    Context mContext;

    public UniboxAmazonLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public UniboxAmazonLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UniboxAmazonLight(Context context) {
        super(context);
        init();
    }

    /**
     * Applied once the superclass has processed attributes, so a typeface from XML or a style is
     * replaced by this one.
     */
    private void init() {
        Typeface tf = ResourcesCompat.getFont(getContext(), R.font.amazon_light);
        setTypeface(tf);
    }

    public void setOnFocusChangeListener() {
    }
}
