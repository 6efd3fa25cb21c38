/*
 * Wires a RapidFloatingActionLayout, its button and a FabContentView together. build() registers
 * this object as the listener of all three, installs the content in the layout in place of any
 * earlier content, adds a frame view behind it whose clicks go to the layout, and positions the
 * content above the button. build() itself casts the layout's listener back to RapidFabBuilder to
 * reach the button, so it depends on that registration having happened first.
 */
package ui.fab;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

import ui.fab.listener.OnRapidFloatingActionListener;

public final class RapidFabBuilder implements OnRapidFloatingActionListener  {

    public RapidFloatingActionLayout layout;
    public RapidFloatingActionButton button;
    public FabContentView content;

    public RapidFabBuilder(
            final Context context,
            final RapidFloatingActionLayout rapidFloatingActionLayout,
            final RapidFloatingActionButton rapidFloatingActionButton,
            final FabContentView contentView
    ) {
        this.layout = rapidFloatingActionLayout;
        this.button = rapidFloatingActionButton;
        this.content = contentView;
    }

    public final RapidFabBuilder build() {
        layout.setOnRapidFloatingActionListener(this);
        button.setOnRapidFloatingActionListener(this);
        content.setOnRapidFloatingActionListener(this);

        RapidFloatingActionLayout rfaLayout = layout;
        FabContentView contentView = content;
        if (contentView == null) {
            throw new RuntimeException("contentView can not be null");
        }
        // An earlier content view is removed before the new one is added, so the layout holds a
        // single content panel, and a warning is logged.
        FabContentView previous = rfaLayout.content;
        if (previous != null) {
            rfaLayout.removeView(previous);
            Log.w(RapidFloatingActionLayout.TAG, "contentView: [" + rfaLayout.content + "] is already initialed");
        }
        rfaLayout.content = contentView;

        // full-size frame view, inserted below the last child
        rfaLayout.frameView = new View(rfaLayout.getContext());
        rfaLayout.frameView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        rfaLayout.frameView.setBackgroundColor(rfaLayout.frameColor);
        rfaLayout.frameView.setVisibility(View.GONE);
        rfaLayout.frameView.setOnClickListener(rfaLayout);
        // The index max(childCount - 1, 0) puts the frame just below the last child: with two
        // children it goes at index 1, between them, and with none it goes at index 0.
        rfaLayout.addView(rfaLayout.frameView, Math.max(rfaLayout.getChildCount() - 1, 0));

        // content is placed above the button and aligned to its right edge
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // listener is cast to RapidFabBuilder, so the layout's listener must be one.
        int buttonId = ((RapidFabBuilder) rfaLayout.listener).button.getId();
        params.addRule(RelativeLayout.ABOVE, buttonId);
        params.addRule(RelativeLayout.ALIGN_RIGHT, buttonId);
        // When contentKeepsClear is false, a negative bottom margin of the button's shadow size
        // makes the content overlap the button.
        if (!rfaLayout.contentKeepsClear) {
            OnRapidFloatingActionListener listener = rfaLayout.listener;
            if (listener != null) {
                params.bottomMargin = -((RapidFabBuilder) listener).button.getRfabProperties().getShadowSize(rfaLayout.getContext());
            }
        }
        rfaLayout.content.setLayoutParams(params);
        // The content starts hidden, and ContentAnimationListener makes it and the frame visible
        // when the show animation starts.
        rfaLayout.content.setVisibility(View.GONE);
        rfaLayout.addView(rfaLayout.content);

        // onAttached runs only after the content is in the layout and has its layout params.
        content.onAttached();
        return this;
    }
}
