/*
 * Stand-in: the floating action menu's layout, with the short members that ui.fab and the
 * activities use. b is its RapidFabBuilder, c_4 the full-size frame view, d the content, e the
 * frame colour, g whether the content keeps clear of the button, i whether the content is shown.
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
    public static final String n = "RapidFloatingActionLayout";

    public OnRapidFloatingActionListener b;
    public View c_4;
    public FabContentView d;
    public int e = 0xCCFFFFFF;
    public boolean g;
    public boolean i;

    public RapidFloatingActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRapidFloatingActionListener(OnRapidFloatingActionListener listener) {
        b = listener;
    }

    /**
     * Shows the content and the frame: ContentAnimationListener makes them visible.
     */
    public void expand() {
        AnimatorSet animatorSet = new AnimatorSet();
        d.onShowAnimation(animatorSet);
        animatorSet.addListener(new ContentAnimationListener(this));
        animatorSet.start();
    }

    /**
     * Hides the content and the frame.
     */
    public void b() {
        d.setVisibility(View.GONE);
        c_4.setVisibility(View.GONE);
        i = false;
    }

    /**
     * A click on the frame hides the menu.
     */
    @Override
    public void onClick(View v) {
        b();
    }
}
