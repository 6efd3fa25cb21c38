/*
 * Stand-in: one item of the floating action menu's label list: e its label, b its icon drawable,
 * c and d the icon's normal and pressed colours.
 */
package c.g.a.f.a;

public class a_2<T> {
    public String e;
    public int b;
    public int c;
    public int d;
}
