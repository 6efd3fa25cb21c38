/*
 * Feeds a view pager from two parallel lists that the caller fills. The fragments list gives the
 * page count and page content, and titles gives the tab label at the same index.
 */
package app.status.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StatusPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public StatusPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if titles has fewer entries than fragments, so the caller must add to both lists
        // together.
        return titles.get(position);
    }

}
