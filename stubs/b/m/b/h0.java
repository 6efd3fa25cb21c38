/*
 * Stand-in: androidx FragmentPagerAdapter under its shrunk name. c() is the count and d()
 * notifies the pager of a change.
 */
package b.m.b;

import androidx.fragment.app.FragmentPagerAdapter;

public abstract class h0 extends FragmentPagerAdapter {

    public h0(c0 fm) {
        super(fm.manager);
    }

    public abstract int c();

    @Override
    public int getCount() {
        return c();
    }

    public final void d() {
        notifyDataSetChanged();
    }
}
