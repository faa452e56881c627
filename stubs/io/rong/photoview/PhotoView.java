// Stands in for RongCloud's photoview fork (io.rong.photoview, not served): hands on to Chris Banes' PhotoView (served).
package io.rong.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        super.setOnViewTapListener(listener);
    }
}
