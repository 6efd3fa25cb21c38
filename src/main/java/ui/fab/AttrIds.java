/*
 * Two fixed arrays of integer attribute ids: a main set and an extra set.
 */
package ui.fab;

/**
 * Attributes Ids
 */
public final class AttrIds {

    public static final int[] attrIds = {2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727,
            2130903728, 2130903729, 2130903730};

    public static final int[] extraAttrIds = {2130903731, 2130903732};
}
