// Stand-in for EcoGallery's EcoGalleryAdapterView (library not served by any registry): here only
// the type of the "parent" argument that item-click listeners receive; EcoGallery implements it.
package us.feras.ecogallery;

import android.widget.Adapter;

public interface h<T extends Adapter> {
}
