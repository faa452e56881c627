// Stand-in for SpinKit (com.github.ybq:Android-SpinKit, not served): the loading spinner of DoKit's pull-to-refresh
// header and load-more row, here a plain indeterminate ProgressBar. Its resources (res/) are the attribute and the
// styles that DoKit's layouts name.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
