/*
 * Stand-in: androidx FragmentActivity under its shrunk name; the activity that hosts the app's
 * fragments is one.
 */
package b.m.b;

import androidx.fragment.app.FragmentActivity;

public class p extends FragmentActivity {
}
