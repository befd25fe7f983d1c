/*
 * Declares the Dagger component that fills the injectable fields of screens and one view manager,
 * using the bindings in PresenterMoudle. A screen builds or gets a component and passes itself to
 * the matching inject overload, usually before it uses any injected field. Dagger supplies the
 * implementing class, so the overloads here are the full list of types this component can fill.
 */
package com.minevex.module.component;

import com.minevex.module.module.PresenterMoudle;
import com.minevex.view.manager.VenueRecmdVideoManager;
import com.minevex.view.viewimpl.activity.BlogH5Activity;
import com.minevex.view.viewimpl.activity.BlogListActivity;
import com.minevex.view.viewimpl.activity.BoutiqueVideoActivity;
import com.minevex.view.viewimpl.activity.CkdActivity;
import com.minevex.view.viewimpl.activity.CouponsActivity;
import com.minevex.view.viewimpl.activity.CourseActivity;
import com.minevex.view.viewimpl.activity.FeedBackActivity;
import com.minevex.view.viewimpl.activity.MyCollectActivity;
import com.minevex.view.viewimpl.activity.ReserveActivity;
import com.minevex.view.viewimpl.activity.VenueDetailActivity;
import com.minevex.view.viewimpl.activity.VenueListActivity;
import com.minevex.view.viewimpl.activity.VideoDetailActivity;
import com.minevex.view.viewimpl.activity.VideoListActivity;
import com.minevex.view.viewimpl.fragment.BlogFragment;
import com.minevex.view.viewimpl.fragment.BoutiqueFragment;
import com.minevex.view.viewimpl.fragment.CityBlurFragment;
import com.minevex.view.viewimpl.fragment.CollectBlogFragment;
import com.minevex.view.viewimpl.fragment.CollectVideoFragment;
import com.minevex.view.viewimpl.fragment.CommentFragment;
import com.minevex.view.viewimpl.fragment.ContentActivity;
import com.minevex.view.viewimpl.fragment.CouponUnUseFragment;
import com.minevex.view.viewimpl.fragment.CouponUsedFragment;
import com.minevex.view.viewimpl.fragment.CourseBlogFragment;
import com.minevex.view.viewimpl.fragment.CourseVideoFragment;
import com.minevex.view.viewimpl.fragment.DiscoveryFragment;
import com.minevex.view.viewimpl.fragment.FwShareFragment;
import com.minevex.view.viewimpl.fragment.MessageFragment;
import com.minevex.view.viewimpl.fragment.OrderFragment;
import com.minevex.view.viewimpl.fragment.VenueCollectFragment;
import com.minevex.view.viewimpl.fragment.VideoFragment;
import com.minevex.view.viewimpl.fragment.VideoListFragment;

import dagger.Component;

@Component(modules = PresenterMoudle.class)
public interface ActivityComponent {

     void inject(VenueListActivity activity);
     void inject(BoutiqueVideoActivity activity);
     void inject(VideoListActivity activity);
     void inject(VideoDetailActivity activity);
     void inject(VenueDetailActivity activity);
     void inject(BoutiqueFragment fragment);
     void inject(VenueCollectFragment venueCollectFragment);
     void inject(CourseVideoFragment fragment);
     void inject(CollectVideoFragment collectVideoFragment);
     void inject(CollectBlogFragment collectBlogFragment);

    void inject(MessageFragment messageFragment);

     void inject(VenueRecmdVideoManager manager);
     void inject(BlogFragment blogFragment);
     void inject(FwShareFragment fwShareFragment);
     void inject(CkdActivity ckdActivity);
     void inject(DiscoveryFragment discoveryFragment);
     void inject(VideoFragment videoFragment);
     void inject(FeedBackActivity feedBackActivity);
     void inject(VideoListFragment videoListFragment);
     void inject(CourseBlogFragment courseBlogFragment);
     void inject(OrderFragment orderFragment);
     void inject(CouponUsedFragment couponUsedFragment);
     void inject(CouponUnUseFragment couponUnUseFragment);
     void inject(CouponsActivity activity);
     void inject(BlogListActivity blogListActivity);
     void inject(ReserveActivity reserveActivity);
     void inject(BlogH5Activity blogH5Activity);
     void inject(CommentFragment fragment);
     void inject(CourseActivity courseActivity);
     void inject(MyCollectActivity myCollectActivity);
     void inject(ContentActivity contentActivity);
     /**
      * The parameter name has no effect on injection; only the parameter type selects what gets
      * filled.
      */
     void inject(CityBlurFragment contentActivity);

}
