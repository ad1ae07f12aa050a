// Stand-in for TagView's OnTagClickListener (library not served by any registry).
package me.kaede.tagview;

public interface c {

    /** onTagClick(int position, Tag tag) */
    void a(int position, f tag);
}
