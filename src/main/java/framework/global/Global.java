/*
 * Mutable static settings: a release/testing switch, read by UrlConfig, plus default activity and
 * fragment end events.
 */
package framework.global;

import rxlifecycle.ActivityEvent;
import rxlifecycle.FragmentEvent;

public class Global {

    public static boolean IS_RELEASE = true;

    public static ActivityEvent END_POINT = ActivityEvent.DESTROY;

    public static FragmentEvent FRAGMENT_END_POINT = FragmentEvent.DESTROY;

}
