/*
 * Stand-in: the androidx FragmentManager under its shrunk name, holding the real one that h0 is
 * built on.
 */
package b.m.b;

import androidx.fragment.app.FragmentManager;

public final class c0 {
    public final FragmentManager manager;

    public c0(FragmentManager manager) {
        this.manager = manager;
    }
}
