// Stand-in for EcoGallery's EcoGalleryAdapterView.OnItemClickListener (library not served by any
// registry).
package us.feras.ecogallery;

import android.view.View;

public interface l {

    /** onItemClick(parent, view, position, id) */
    void a(h<?> parent, View view, int position, long id);
}
