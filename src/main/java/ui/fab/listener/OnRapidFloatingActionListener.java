package ui.fab.listener;

/**
 * Marker type with no members: the layout, the button and the content of one menu are handed the
 * RapidFabBuilder that joins them.
 */
public interface OnRapidFloatingActionListener {

}
