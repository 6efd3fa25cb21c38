/*
 * Animator listener for a RapidFloatingActionLayout's expand animation: it shows the content and
 * frame view when the animation starts, so they are visible while it runs, and marks the layout
 * expanded only when it ends.
 */
package ui.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

public class ContentAnimationListener extends AnimatorListenerAdapter {
    public final RapidFloatingActionLayout layout;

    public ContentAnimationListener(RapidFloatingActionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.expanded = true;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        layout.content.setVisibility(View.VISIBLE);
        layout.frameView.setVisibility(View.VISIBLE);
    }
}
