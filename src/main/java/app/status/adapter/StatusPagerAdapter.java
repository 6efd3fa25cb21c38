package app.status.adapter;

import androidx.fragment.app.Fragment;

import b.m.b.c0;
import b.m.b.h0;
import b.m.b.m;

import java.util.ArrayList;
import java.util.List;

public class StatusPagerAdapter extends h0 {

    public final List<m> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public StatusPagerAdapter(c0 fm) {
        super(fm);
    }


    @Override
    public int c() {
        // The count comes only from fragments; titles does not change it.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
