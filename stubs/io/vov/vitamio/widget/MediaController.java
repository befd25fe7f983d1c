// Plain stand-in of the video library's playback controls: an empty frame; with nothing playing
// there is nothing to control, show or hide.
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {

    public MediaController(Context context) {
        super(context);
    }

    public void setAnimationStyle(int style) {
    }

    public void setFileName(String name) {
    }

    public void setShareListener(View.OnClickListener listener) {
    }

    public void setShare(boolean share) {
    }

    /** True just after the user drags the seek bar; there is no seek bar here. */
    public boolean isDragEnd() {
        return false;
    }

    public void show(int timeout) {
    }

    public void hideWithoutANim() {
    }

    public void doPause() {
    }

    public void doResume() {
    }
}
