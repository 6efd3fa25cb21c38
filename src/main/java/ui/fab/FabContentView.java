/*
 * Abstract FrameLayout base for the floating button's content panel, with empty hooks that
 * subclasses override. The constructor calls init() before any subclass constructor body runs, so
 * overrides must not rely on subclass fields, and RapidFabBuilder sets the listener.
 */
package ui.fab;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ui.fab.listener.OnRapidFloatingActionListener;

public abstract class FabContentView extends FrameLayout {

    public OnRapidFloatingActionListener listener;
    public View contentView;

    public FabContentView(Context context) {
        super(context);
        init();
    }

    public void onAttached() {}

    public void init() {}

    public void onShowAnimation(AnimatorSet animatorSet) {}

    public void onHideAnimation(AnimatorSet animatorSet) {}

    public void setOnRapidFloatingActionListener(OnRapidFloatingActionListener listener) {
        this.listener = listener;
    }
}
