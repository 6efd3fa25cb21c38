/*
 * Stand-in: the floating action menu's layout, with the short members that ui.fab and the
 * activities use. listener is its RapidFabBuilder, frameView the full-size frame view, content the
 * content, frameColor the frame colour, contentKeepsClear whether the content keeps clear of the
 * button, expanded whether the content is shown.
 */
package com.wangjie.rapidfloatingactionbutton;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import ui.fab.ContentAnimationListener;
import ui.fab.FabContentView;
import ui.fab.listener.OnRapidFloatingActionListener;

public class RapidFloatingActionLayout extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = "RapidFloatingActionLayout";

    public OnRapidFloatingActionListener listener;
    public View frameView;
    public FabContentView content;
    public int frameColor = 0xCCFFFFFF;
    public boolean contentKeepsClear;
    public boolean expanded;

    public RapidFloatingActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRapidFloatingActionListener(OnRapidFloatingActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the content and the frame: ContentAnimationListener makes them visible.
     */
    public void expand() {
        AnimatorSet animatorSet = new AnimatorSet();
        content.onShowAnimation(animatorSet);
        animatorSet.addListener(new ContentAnimationListener(this));
        animatorSet.start();
    }

    /**
     * Hides the content and the frame.
     */
    public void collapse() {
        content.setVisibility(View.GONE);
        frameView.setVisibility(View.GONE);
        expanded = false;
    }

    /**
     * A click on the frame hides the menu.
     */
    @Override
    public void onClick(View v) {
        collapse();
    }
}
