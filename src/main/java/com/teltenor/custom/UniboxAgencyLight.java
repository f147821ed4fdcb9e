/*
 * A TextView that applies the agency_light font resource from each of its constructors, covering
 * both XML inflation and creation in code.
 */
package com.teltenor.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.teltenor.R;

public class UniboxAgencyLight extends TextView {
    Context mContext;

    public UniboxAgencyLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public UniboxAgencyLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UniboxAgencyLight(Context context) {
        super(context);
        init();
    }

    /**
     * Called after super, so this typeface overrides whatever the layout attributes or theme style
     * chose.
     */
    private void init() {
        Typeface tf = ResourcesCompat.getFont(getContext(), R.font.agency_light);
        setTypeface(tf);
    }

    public void setOnFocusChangeListener() {
    }
}
