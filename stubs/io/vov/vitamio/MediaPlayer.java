// Plain stand-in of the video library's player: nothing plays, so its listeners hear nothing.
package io.vov.vitamio;

public class MediaPlayer {

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer player);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer player, int what, int extra);
    }
}
