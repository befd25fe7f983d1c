/*
 * Dagger module that binds presenter types to factory methods, each of which builds the presenter
 * with its no-argument constructor and returns it unchanged. The methods carry no scope, so Dagger
 * calls them anew for each injection and consumers get separate presenter objects. A presenter
 * produced here is not ready for use yet. Its BasePresenter constructor has already built its own
 * PresenterComponent, but its injected fields, view and transformer are set only when the caller
 * later invokes init.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.AlbumPresenter;
import com.minevex.module.presenter.BlogCategoryPresenter;
import com.minevex.module.presenter.BoutiquePresenter;
import com.minevex.module.presenter.BoutiqueVideoPresenter;
import com.minevex.module.presenter.CityPresenter;
import com.minevex.module.presenter.CkdPresenter;
import com.minevex.module.presenter.CollectPresenter;
import com.minevex.module.presenter.ColllectContentPresenter;
import com.minevex.module.presenter.CouponPresenter;
import com.minevex.module.presenter.CourseVideoPresenter;
import com.minevex.module.presenter.DiscoveryPresenter;
import com.minevex.module.presenter.FeedBackPresenter;
import com.minevex.module.presenter.FwSharePresenter;
import com.minevex.module.presenter.IconPresenter;
import com.minevex.module.presenter.InfoPresenter;
import com.minevex.module.presenter.LeastVideoRecmdPresenter;
import com.minevex.module.presenter.LikeDetailPresenter;
import com.minevex.module.presenter.LikePresenter;
import com.minevex.module.presenter.MessageAlertPresenter;
import com.minevex.module.presenter.MessagePresenter;
import com.minevex.module.presenter.MyCollectPresenter;
import com.minevex.module.presenter.NewsPresenter;
import com.minevex.module.presenter.OrderPresenter;
import com.minevex.module.presenter.RecmdVideoPresenter;
import com.minevex.module.presenter.ReservePresenter;
import com.minevex.module.presenter.SettingPresenter;
import com.minevex.module.presenter.UnuseConponPresenter;
import com.minevex.module.presenter.UsedConponPresenter;
import com.minevex.module.presenter.VenueListPresenter;
import com.minevex.module.presenter.VenueVideoPresenter;
import com.minevex.module.presenter.VideoCategoryPresenter;
import com.minevex.module.presenter.VideoDetailPresenter;
import com.minevex.module.presenter.VideoListPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * No method takes a parameter, so the module needs no other bindings and has a no-argument
 * constructor that Dagger can call itself.
 */
@Module
public class PresenterMoudle {
     /**
      * Unscoped: two fields of this type injected in different places receive two distinct
      * presenters that share no state.
      */
     @Provides
     BlogCategoryPresenter providerBlogCategoryPresenter()
     {
         // Dagger does not inject members into objects returned from @Provides methods, so the
         // proxy field of this instance stays null until init runs presenterComponent.inject.
         return new BlogCategoryPresenter();
     }


    /**
     * The return type is the binding key; a second method returning BoutiquePresenter in the same
     * graph would make Dagger report a duplicate binding.
     */
    @Provides
    BoutiquePresenter providerBoutiquePresenter()
    {
        return new BoutiquePresenter();
    }

    @Provides
    CityPresenter providerCityPresenter()
    {
        return new CityPresenter();
    }

    @Provides
    CkdPresenter providerCkdPresenter()
    {
        return new CkdPresenter();
    }

    @Provides
    DiscoveryPresenter providerDiscoveryPresenter()
    {
        return new DiscoveryPresenter();
    }

    @Provides
    FeedBackPresenter providerFeedBackPresenter()
    {
        return new FeedBackPresenter();
    }

    @Provides
    FwSharePresenter providerFwSharePresenter()
    {
        return new FwSharePresenter();
    }
    @Provides
    MyCollectPresenter providerMyCollectPresenter()
    {
        return new MyCollectPresenter();
    }

    @Provides
    OrderPresenter providerOrderPresenter()
    {
        // A presenter that needed constructor arguments would have to receive them as parameters
        // of its method here, and Dagger would then resolve those parameters from the graph.
        return new OrderPresenter();
    }

    @Provides
    RecmdVideoPresenter providerRecmdVideoPresenter()
    {
        return new RecmdVideoPresenter();
    }

    @Provides
    ReservePresenter providerReservePresenter()
    {
        return new ReservePresenter();
    }
    @Provides
    UnuseConponPresenter providerUnuseConponPresenter()
    {
        return new UnuseConponPresenter();
    }

    @Provides
    UsedConponPresenter providerUsedConponPresenter()
    {
        return new UsedConponPresenter();
    }

    @Provides
    VenueListPresenter providerVenueListPresenter()
    {
        return new VenueListPresenter();
    }

    @Provides
    VideoCategoryPresenter providerVideoCategoryPresenter()
    {
        return new VideoCategoryPresenter();
    }

    @Provides
    VideoDetailPresenter providerVideoDetailPresenter()
    {
        return new VideoDetailPresenter();
    }
    @Provides
    VideoListPresenter providerVideoListPresenter()
    {
        return new VideoListPresenter();
    }

    @Provides
    NewsPresenter providerNewsPresenter()
    {
        return new NewsPresenter();
    }
    @Provides
    BoutiqueVideoPresenter providerBoutiqueVideoPresenter()
    {
        return new BoutiqueVideoPresenter();
    }
    @Provides
    AlbumPresenter providerAlbumPresenter()
    {
        // The caller has to run init on this presenter before calling loadData or getAlbumBanner,
        // since both read the view and the stored transformer set there.
        return new AlbumPresenter();
    }
    @Provides
    CourseVideoPresenter providerCourseVideoPresenter()
    {
        return new CourseVideoPresenter();
    }

    @Provides
    VenueVideoPresenter providerVenueVideoPresenter()
    {
        return new VenueVideoPresenter();
    }

    @Provides
    LikePresenter providerLikePresenter()
    {
        return new LikePresenter();
    }

    @Provides
    LikeDetailPresenter providerLikeDetailPresenter()
    {
        return new LikeDetailPresenter();
    }
    @Provides
    CollectPresenter providerCollectPresenter()
    {
        return new CollectPresenter();
    }
    @Provides
    LeastVideoRecmdPresenter providerLeastVideoRecmdPresenter()
    {
        return new LeastVideoRecmdPresenter();
    }

    @Provides
    ColllectContentPresenter providerColllectContentPresenter()
    {
        return new ColllectContentPresenter();
    }
    @Provides
    IconPresenter providerIconPresenter()
    {
        return new IconPresenter();
    }

    @Provides
    MessagePresenter providerMessagePresenter()
    {
        return new MessagePresenter();
    }
    @Provides
    MessageAlertPresenter providerMessageAlertPresenter()
    {
        return new MessageAlertPresenter();
    }

    @Provides
    SettingPresenter providerSettingPresenter()
    {
        return new SettingPresenter();
    }

    @Provides
    CouponPresenter providerCouponPresenter()
    {
        return new CouponPresenter();
    }
    @Provides
    InfoPresenter providerInfoPresenter()
    {
        // A new presenter type becomes injectable only once a method like these is added here and
        // its import is listed above.
        return new InfoPresenter();
    }
    
}
