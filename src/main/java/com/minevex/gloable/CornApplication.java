package com.minevex.gloable;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: the image loader and its display options, the app's preferences, and the
 * open activities, so that they can all be finished at once.
 */
public class CornApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null if called before the application is created.
     */
    private static CornApplication sInstance;

    /** Display options of every list and detail image. */
    public static DisplayImageOptions options;

    private final List<Activity> mActivities = new ArrayList<>();

    public static CornApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Built before the loader's init so the loader's default options are this same object;
        // every display without its own options caches in memory and on disk.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options).build());
    }

    public SharedPreferences getGlobalPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Removes the activity first, then finishes it.
     */
    public void finishActivity(Activity activity) {
        mActivities.remove(activity);
        activity.finish();
    }

    /**
     * Finishes every tracked activity, then empties the list in one go. An activity added by
     * addActivity stays referenced until it is finished here or through finishActivity.
     */
    public void finishAllActivity() {
        for (Activity activity : mActivities) {
            activity.finish();
        }
        mActivities.clear();
    }
}
