// Stand-in for EcoGallery (library not served by any registry): a horizontally scrolling gallery,
// built on Android's own android.widget.Gallery.
package us.feras.ecogallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

/**
 * Built on android.widget.Gallery, which hands the adapter's getView no convertView; EcoGallery
 * instead passes back recycled views.
 */
public class EcoGallery extends Gallery implements h<SpinnerAdapter> {

    public EcoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setAdapter(SpinnerAdapter) */
    public void a(SpinnerAdapter adapter) {
        setAdapter(adapter);
    }

    /** setOnItemClickListener(OnItemClickListener) */
    public void a(l listener) {
        setOnItemClickListener(listener);
    }

    public void setOnItemClickListener(final l listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.a(EcoGallery.this, view, position, id);
            }
        });
    }
}
