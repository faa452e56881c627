// Stands in for RongCloud's photoview fork (io.rong.photoview, not served): its listener types are Chris Banes' PhotoView ones.
package io.rong.photoview;

public class PhotoViewAttacher {
    public interface OnViewTapListener extends uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
    }
}
