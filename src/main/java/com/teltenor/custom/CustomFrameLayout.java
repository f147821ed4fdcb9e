package com.teltenor.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that lets its screen take part in focus searches leaving or entering it: the
 * listener is asked first, and when it returns null the default search runs.
 */
public class CustomFrameLayout extends FrameLayout {

    public interface OnFocusSearchListener {
        View onFocusSearch(View focused, int direction);
    }

    private OnFocusSearchListener mOnFocusSearchListener;

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        mOnFocusSearchListener = listener;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (mOnFocusSearchListener != null) {
            View view = mOnFocusSearchListener.onFocusSearch(focused, direction);
            if (view != null) {
                return view;
            }
        }
        return super.focusSearch(focused, direction);
    }
}
