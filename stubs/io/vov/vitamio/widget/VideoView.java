// Plain stand-in of the video library's video view: an empty view that plays nothing; it never
// counts as playing and its listeners hear nothing.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends View {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
    }

    public void setVideoLayout(int layout, float aspectRatio) {
    }

    public void setVideoURI(Uri uri) {
    }

    public void setVideoPath(String path) {
    }

    public void setMediaController(MediaController controller) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stopPlayback() {
    }

    public boolean isPlaying() {
        return false;
    }
}
