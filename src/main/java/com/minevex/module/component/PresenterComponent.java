/*
 * Declares the Dagger component that fills the injectable members of presenters with objects
 * supplied by ServerProxyMoudle, the only module it lists. Dagger generates the implementation of
 * this interface at compile time. Callers build the component and pass a presenter to the matching
 * inject method. Each method returns nothing and writes into the target it is given, so the call
 * has to happen before the presenter uses any of its injected fields.
 */
package com.minevex.module.component;

import com.minevex.module.module.ServerProxyMoudle;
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

import dagger.Component;

/**
 * 自动注入presenter的component
 */

@Component(
        modules = {
                //相应的server 提供类
                ServerProxyMoudle.class
        }
)
public interface PresenterComponent {

    //inject方法必须是以下方式
    void inject(NewsPresenter target);

    // Dagger picks an inject method by the argument's declared type and injects only the members
    // of that type. A subclass passed through a supertype's method therefore misses its own
    // fields, so each new presenter needs its own line here. ServerProxyMoudle must also provide
    // every type the presenter requests, or compilation fails.
    void inject(DiscoveryPresenter target);

    void inject(BoutiquePresenter target);

    void inject(VideoDetailPresenter target);

    void inject(VideoListPresenter target);

    void inject(BlogCategoryPresenter target);

    void inject(InfoPresenter target);

    void inject(VenueVideoPresenter target);

    void inject(AlbumPresenter target);

    void inject(VenueListPresenter target);

    void inject(UnuseConponPresenter target);

    void inject(UsedConponPresenter target);

    void inject(CouponPresenter target);

    void inject(CityPresenter target);

    void inject(VideoCategoryPresenter target);

    void inject(ReservePresenter target);

    void inject(MessagePresenter target);

    void inject(LeastVideoRecmdPresenter target);

    void inject(OrderPresenter target);

    void inject(MyCollectPresenter target);

    void inject(LikeDetailPresenter target);

    void inject(IconPresenter target);

    void inject(CkdPresenter target);

    void inject(LikePresenter target);

    void inject(FeedBackPresenter target);

    void inject(CollectPresenter target);

    void inject(BoutiqueVideoPresenter target);

    void inject(SettingPresenter target);

    void inject(FwSharePresenter target);

    void inject(RecmdVideoPresenter target);

    void inject(MessageAlertPresenter target);

    void inject(CourseVideoPresenter target);

    void inject(ColllectContentPresenter target);
}
