/*
 * Custom RelativeLayout with four constructors, covering creation from code and from XML with or
 * without style attributes. Each one records the Context and then calls initView.
 */
package com.example.edgelightingborder.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LockScreenView extends RelativeLayout {

    /**
     * Holds the Context passed to whichever constructor ran; it is set before initView is called.
     */
    private Context context = null;

    public LockScreenView(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public LockScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public LockScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    public LockScreenView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.initView();
    }

    /**
     * Every constructor calls this last, after super, so the view is already constructed when it
     * runs.
     */
    private void initView() {

    }
}
