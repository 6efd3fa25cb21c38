/*
 * Stand-in: the floating action menu's button. It has no icon, so it shows the word its layout
 * gives it; a click shows the menu of its RapidFabBuilder, or hides it when shown.
 */
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import ui.fab.RapidFabBuilder;
import ui.fab.listener.OnRapidFloatingActionListener;

public class RapidFloatingActionButton extends Button implements View.OnClickListener {
    public OnRapidFloatingActionListener listener;

    public RapidFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnRapidFloatingActionListener(OnRapidFloatingActionListener listener) {
        this.listener = listener;
    }

    public Properties getRfabProperties() {
        return new Properties();
    }

    @Override
    public void onClick(View v) {
        RapidFloatingActionLayout layout = ((RapidFabBuilder) listener).layout;
        if (layout.expanded) {
            layout.collapse();
        } else {
            layout.expand();
        }
    }

    public class Properties {
        /**
         * The button's shadow, in pixels.
         */
        public int getShadowSize(Context context) {
            return Math.round(getElevation());
        }
    }
}
