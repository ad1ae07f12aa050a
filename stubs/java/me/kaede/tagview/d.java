// Stand-in for TagView's OnTagDeleteListener (library not served by any registry): called after the
// tag has been removed from the view.
package me.kaede.tagview;

public interface d {

    /** onTagDeleted(int position, Tag tag) */
    void a(int position, f tag);
}
