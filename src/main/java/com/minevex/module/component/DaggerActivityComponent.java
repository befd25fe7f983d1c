/*
 * Wires presenters into activities, fragments and one manager class through the Dagger library's
 * Provider and MembersInjector types. A Builder collects a PresenterMoudle, or makes a default
 * one, and the private constructor runs initialize once. initialize turns that single module into
 * one Provider per presenter type and one MembersInjector per target type. Each inject overload
 * then passes its argument to the matching injector, which pulls presenters from those providers.
 * Several providers feed more than one injector, so changing one provider changes every screen
 * that lists it.
 */
package com.minevex.module.component;

import com.minevex.module.module.PresenterMoudle;
import com.minevex.module.module.PresenterMoudle_ProviderAlbumPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderBlogCategoryPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderBoutiquePresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderBoutiqueVideoPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderCityPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderCkdPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderCollectPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderColllectContentPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderCouponPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderCourseVideoPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderDiscoveryPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderFeedBackPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderFwSharePresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderIconPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderLeastVideoRecmdPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderLikeDetailPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderLikePresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderMessagePresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderMyCollectPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderNewsPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderOrderPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderRecmdVideoPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderReservePresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderUnuseConponPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderUsedConponPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderVenueListPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderVenueVideoPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderVideoCategoryPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderVideoDetailPresenterFactory;
import com.minevex.module.module.PresenterMoudle_ProviderVideoListPresenterFactory;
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
import com.minevex.module.presenter.LeastVideoRecmdPresenter;
import com.minevex.module.presenter.LikeDetailPresenter;
import com.minevex.module.presenter.LikePresenter;
import com.minevex.module.presenter.MessagePresenter;
import com.minevex.module.presenter.MyCollectPresenter;
import com.minevex.module.presenter.NewsPresenter;
import com.minevex.module.presenter.OrderPresenter;
import com.minevex.module.presenter.RecmdVideoPresenter;
import com.minevex.module.presenter.ReservePresenter;
import com.minevex.module.presenter.UnuseConponPresenter;
import com.minevex.module.presenter.UsedConponPresenter;
import com.minevex.module.presenter.VenueListPresenter;
import com.minevex.module.presenter.VenueVideoPresenter;
import com.minevex.module.presenter.VideoCategoryPresenter;
import com.minevex.module.presenter.VideoDetailPresenter;
import com.minevex.module.presenter.VideoListPresenter;
import com.minevex.view.manager.VenueRecmdVideoManager;
import com.minevex.view.manager.VenueRecmdVideoManager_MembersInjector;
import com.minevex.view.viewimpl.activity.BlogH5Activity;
import com.minevex.view.viewimpl.activity.BlogH5Activity_MembersInjector;
import com.minevex.view.viewimpl.activity.BlogListActivity;
import com.minevex.view.viewimpl.activity.BlogListActivity_MembersInjector;
import com.minevex.view.viewimpl.activity.BoutiqueVideoActivity;
import com.minevex.view.viewimpl.activity.BoutiqueVideoActivity_MembersInjector;
import com.minevex.view.viewimpl.activity.CkdActivity;
import com.minevex.view.viewimpl.activity.CkdActivity_MembersInjector;
import com.minevex.view.viewimpl.activity.CouponsActivity;
import com.minevex.view.viewimpl.activity.CouponsActivity_MembersInjector;
import com.minevex.view.viewimpl.activity.CourseActivity;
import com.minevex.view.viewimpl.activity.CourseActivity_MembersInjector;
import com.minevex.view.viewimpl.activity.FeedBackActivity;
import com.minevex.view.viewimpl.activity.FeedBackActivity_MembersInjector;
import com.minevex.view.viewimpl.activity.MyCollectActivity;
import com.minevex.view.viewimpl.activity.ReserveActivity;
import com.minevex.view.viewimpl.activity.ReserveActivity_MembersInjector;
import com.minevex.view.viewimpl.activity.VenueDetailActivity;
import com.minevex.view.viewimpl.activity.VenueDetailActivity_MembersInjector;
import com.minevex.view.viewimpl.activity.VenueListActivity;
import com.minevex.view.viewimpl.activity.VenueListActivity_MembersInjector;
import com.minevex.view.viewimpl.activity.VideoDetailActivity;
import com.minevex.view.viewimpl.activity.VideoDetailActivity_MembersInjector;
import com.minevex.view.viewimpl.activity.VideoListActivity;
import com.minevex.view.viewimpl.activity.VideoListActivity_MembersInjector;
import com.minevex.view.viewimpl.fragment.BlogFragment;
import com.minevex.view.viewimpl.fragment.BlogFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.BoutiqueFragment;
import com.minevex.view.viewimpl.fragment.BoutiqueFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.CityBlurFragment;
import com.minevex.view.viewimpl.fragment.CityBlurFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.CollectBlogFragment;
import com.minevex.view.viewimpl.fragment.CollectBlogFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.CollectVideoFragment;
import com.minevex.view.viewimpl.fragment.CollectVideoFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.CommentFragment;
import com.minevex.view.viewimpl.fragment.CommentFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.ContentActivity;
import com.minevex.view.viewimpl.fragment.ContentActivity_MembersInjector;
import com.minevex.view.viewimpl.fragment.CouponUnUseFragment;
import com.minevex.view.viewimpl.fragment.CouponUnUseFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.CouponUsedFragment;
import com.minevex.view.viewimpl.fragment.CouponUsedFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.CourseBlogFragment;
import com.minevex.view.viewimpl.fragment.CourseBlogFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.CourseVideoFragment;
import com.minevex.view.viewimpl.fragment.CourseVideoFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.DiscoveryFragment;
import com.minevex.view.viewimpl.fragment.DiscoveryFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.FwShareFragment;
import com.minevex.view.viewimpl.fragment.FwShareFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.MessageFragment;
import com.minevex.view.viewimpl.fragment.MessageFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.OrderFragment;
import com.minevex.view.viewimpl.fragment.OrderFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.VenueCollectFragment;
import com.minevex.view.viewimpl.fragment.VenueCollectFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.VideoFragment;
import com.minevex.view.viewimpl.fragment.VideoFragment_MembersInjector;
import com.minevex.view.viewimpl.fragment.VideoListFragment;
import com.minevex.view.viewimpl.fragment.VideoListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every private field below is assigned once, inside initialize, and is never reassigned anywhere
 * in this class. So an instance is fully wired by the time Builder.build returns it, and the
 * inject methods only read these fields.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Shared by two injectors: BlogListActivity and BlogFragment both receive presenters from this
   * provider.
   */
  private Provider<BlogCategoryPresenter> providerBlogCategoryPresenterProvider;

  private MembersInjector<BlogListActivity> blogListActivityMembersInjector;

  /**
   * Shared by BoutiqueFragment and DiscoveryFragment; DiscoveryFragment does not use
   * providerDiscoveryPresenterProvider.
   */
  private Provider<BoutiquePresenter> providerBoutiquePresenterProvider;

  private MembersInjector<BoutiqueFragment> boutiqueFragmentMembersInjector;

  private Provider<CityPresenter> providerCityPresenterProvider;

  private MembersInjector<CityBlurFragment> cityBlurFragmentMembersInjector;

  private Provider<CkdPresenter> providerCkdPresenterProvider;

  private MembersInjector<CkdActivity> ckdActivityMembersInjector;

  private MembersInjector<DiscoveryFragment> discoveryFragmentMembersInjector;

  private Provider<FeedBackPresenter> providerFeedBackPresenterProvider;

  private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

  private Provider<FwSharePresenter> providerFwSharePresenterProvider;

  private MembersInjector<FwShareFragment> fwShareFragmentMembersInjector;

  private Provider<OrderPresenter> providerOrderPresenterProvider;

  private MembersInjector<OrderFragment> orderFragmentMembersInjector;

  /**
   * Only feeds venueRecmdVideoManagerMembersInjector, the one target here that is not an activity
   * or fragment.
   */
  private Provider<RecmdVideoPresenter> providerRecmdVideoPresenterProvider;

  private MembersInjector<VenueRecmdVideoManager> venueRecmdVideoManagerMembersInjector;

  private Provider<ReservePresenter> providerReservePresenterProvider;

  private MembersInjector<ReserveActivity> reserveActivityMembersInjector;

  private Provider<UnuseConponPresenter> providerUnuseConponPresenterProvider;

  private MembersInjector<CouponUnUseFragment> couponUnUseFragmentMembersInjector;

  private Provider<UsedConponPresenter> providerUsedConponPresenterProvider;

  private MembersInjector<CouponUsedFragment> couponUsedFragmentMembersInjector;

  /**
   * Despite its presenter type's name, the only injector built from this provider is the one for
   * VideoListFragment.
   */
  private Provider<DiscoveryPresenter> providerDiscoveryPresenterProvider;

  private MembersInjector<VideoListFragment> videoListFragmentMembersInjector;

  private Provider<MyCollectPresenter> providerMyCollectPresenterProvider;

  private MembersInjector<VenueCollectFragment> venueCollectFragmentMembersInjector;

  private Provider<MessagePresenter> providerMessagePresenterProvider;

  private MembersInjector<MessageFragment> messageFragmentMembersInjector;

  private Provider<VideoCategoryPresenter> providerVideoCategoryPresenterProvider;

  private Provider<LeastVideoRecmdPresenter> providerLeastVideoRecmdPresenterProvider;

  private MembersInjector<VideoFragment> videoFragmentMembersInjector;

  private MembersInjector<BlogFragment> blogFragmentMembersInjector;

  /**
   * Feeds three injectors: CourseVideoFragment, CourseBlogFragment and VideoDetailActivity.
   */
  private Provider<CourseVideoPresenter> providerCourseVideoPresenterProvider;

  private MembersInjector<CourseVideoFragment> courseVideoFragmentMembersInjector;

  private MembersInjector<CourseBlogFragment> courseBlogFragmentMembersInjector;

  private Provider<NewsPresenter> providerNewsPresenterProvider;

  /**
   * The most widely shared provider. CommentFragment, VideoDetailActivity, VenueDetailActivity and
   * BlogH5Activity all take LikePresenter from it.
   */
  private Provider<LikePresenter> providerLikePresenterProvider;

  private MembersInjector<CommentFragment> commentFragmentMembersInjector;

  /**
   * Feeds both collect fragments, CollectVideoFragment and CollectBlogFragment.
   */
  private Provider<ColllectContentPresenter> providerColllectContentPresenterProvider;

  private MembersInjector<CollectVideoFragment> collectVideoFragmentMembersInjector;

  private MembersInjector<CollectBlogFragment> collectBlogFragmentMembersInjector;

  private Provider<VenueListPresenter> providerVenueListPresenterProvider;

  private MembersInjector<VenueListActivity> venueListActivityMembersInjector;

  private Provider<VideoDetailPresenter> providerVideoDetailPresenterProvider;

  /**
   * Used by VideoDetailActivity and BlogH5Activity only.
   */
  private Provider<CollectPresenter> providerCollectPresenterProvider;

  /**
   * Used by VideoDetailActivity and BlogH5Activity only, in a different argument position for
   * each.
   */
  private Provider<LikeDetailPresenter> providerLikeDetailPresenterProvider;

  private MembersInjector<VideoDetailActivity> videoDetailActivityMembersInjector;

  private Provider<VideoListPresenter> providerVideoListPresenterProvider;

  private MembersInjector<VideoListActivity> videoListActivityMembersInjector;

  private Provider<BoutiqueVideoPresenter> providerBoutiqueVideoPresenterProvider;

  private MembersInjector<BoutiqueVideoActivity> boutiqueVideoActivityMembersInjector;

  private Provider<AlbumPresenter> providerAlbumPresenterProvider;

  private Provider<IconPresenter> providerIconPresenterProvider;

  private MembersInjector<CourseActivity> courseActivityMembersInjector;

  private MembersInjector<VenueDetailActivity> venueDetailActivityMembersInjector;

  private Provider<VenueVideoPresenter> providerVenueVideoPresenterProvider;

  private MembersInjector<ContentActivity> contentActivityMembersInjector;

  private MembersInjector<BlogH5Activity> blogH5ActivityMembersInjector;

  private Provider<CouponPresenter> providerCouponPresenterProvider;

  private MembersInjector<CouponsActivity> couponsActivityMembersInjector;

  /**
   * Private, so the only way to get an instance is Builder.build, which always passes a builder
   * whose module is non-null. The assert runs only when the JVM has assertions enabled; otherwise
   * a null builder would fail inside initialize on the first builder.presenterMoudle read.
   */
  private DaggerActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts explicit configuration; use this instead of create when a specific PresenterMoudle must
   * be supplied.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same result as builder().build() with nothing set, so the component gets a freshly constructed
   * PresenterMoudle.
   */
  public static ActivityComponent create() {
    return builder().build();
  }

  /**
   * Order matters here: each injector line reads provider fields at the moment it runs. If an
   * injector were built before the provider it lists, it would capture null instead of a provider.
   * New entries must therefore be placed after every provider they reference. Each create call
   * here wraps the shared builder.presenterMoudle, so all presenters come from methods on that one
   * module object.
   */
  private void initialize(final Builder builder) {

    // builder.presenterMoudle is never null here, because build replaces a missing module with a
    // new one before calling the constructor.
    this.providerBlogCategoryPresenterProvider =
        PresenterMoudle_ProviderBlogCategoryPresenterFactory.create(builder.presenterMoudle);

    // MembersInjectors.noOp() is passed as the injector for the target's supertype, so nothing is
    // injected into inherited fields; only the fields the BlogListActivity injector itself
    // declares receive presenters.
    this.blogListActivityMembersInjector =
        BlogListActivity_MembersInjector.create(
            MembersInjectors.noOp(), providerBlogCategoryPresenterProvider);

    this.providerBoutiquePresenterProvider =
        PresenterMoudle_ProviderBoutiquePresenterFactory.create(builder.presenterMoudle);

    this.boutiqueFragmentMembersInjector =
        BoutiqueFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerBoutiquePresenterProvider);

    this.providerCityPresenterProvider =
        PresenterMoudle_ProviderCityPresenterFactory.create(builder.presenterMoudle);

    this.cityBlurFragmentMembersInjector =
        CityBlurFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerCityPresenterProvider);

    this.providerCkdPresenterProvider =
        PresenterMoudle_ProviderCkdPresenterFactory.create(builder.presenterMoudle);

    this.ckdActivityMembersInjector =
        CkdActivity_MembersInjector.create(
            MembersInjectors.noOp(), providerCkdPresenterProvider);

    // Reuses providerBoutiquePresenterProvider, already assigned above, rather than creating a
    // second factory, so this line must stay below that assignment.
    this.discoveryFragmentMembersInjector =
        DiscoveryFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerBoutiquePresenterProvider);

    this.providerFeedBackPresenterProvider =
        PresenterMoudle_ProviderFeedBackPresenterFactory.create(builder.presenterMoudle);

    this.feedBackActivityMembersInjector =
        FeedBackActivity_MembersInjector.create(
            MembersInjectors.noOp(), providerFeedBackPresenterProvider);

    this.providerFwSharePresenterProvider =
        PresenterMoudle_ProviderFwSharePresenterFactory.create(builder.presenterMoudle);

    this.fwShareFragmentMembersInjector =
        FwShareFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerFwSharePresenterProvider);

    this.providerOrderPresenterProvider =
        PresenterMoudle_ProviderOrderPresenterFactory.create(builder.presenterMoudle);

    this.orderFragmentMembersInjector =
        OrderFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerOrderPresenterProvider);

    this.providerRecmdVideoPresenterProvider =
        PresenterMoudle_ProviderRecmdVideoPresenterFactory.create(builder.presenterMoudle);

    // Unlike every other injector here, no supertype injector is passed, only the presenter
    // provider.
    this.venueRecmdVideoManagerMembersInjector =
        VenueRecmdVideoManager_MembersInjector.create(providerRecmdVideoPresenterProvider);

    this.providerReservePresenterProvider =
        PresenterMoudle_ProviderReservePresenterFactory.create(builder.presenterMoudle);

    this.reserveActivityMembersInjector =
        ReserveActivity_MembersInjector.create(
            MembersInjectors.noOp(), providerReservePresenterProvider);

    this.providerUnuseConponPresenterProvider =
        PresenterMoudle_ProviderUnuseConponPresenterFactory.create(builder.presenterMoudle);

    this.couponUnUseFragmentMembersInjector =
        CouponUnUseFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerUnuseConponPresenterProvider);

    this.providerUsedConponPresenterProvider =
        PresenterMoudle_ProviderUsedConponPresenterFactory.create(builder.presenterMoudle);

    this.couponUsedFragmentMembersInjector =
        CouponUsedFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerUsedConponPresenterProvider);

    this.providerDiscoveryPresenterProvider =
        PresenterMoudle_ProviderDiscoveryPresenterFactory.create(builder.presenterMoudle);

    // Receives the DiscoveryPresenter provider, which must already be assigned just above.
    this.videoListFragmentMembersInjector =
        VideoListFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerDiscoveryPresenterProvider);

    this.providerMyCollectPresenterProvider =
        PresenterMoudle_ProviderMyCollectPresenterFactory.create(builder.presenterMoudle);

    this.venueCollectFragmentMembersInjector =
        VenueCollectFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerMyCollectPresenterProvider);

    this.providerMessagePresenterProvider =
        PresenterMoudle_ProviderMessagePresenterFactory.create(builder.presenterMoudle);

    this.messageFragmentMembersInjector =
        MessageFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerMessagePresenterProvider);

    // Video category and latest-recommendation providers are both created before
    // videoFragmentMembersInjector because that injector takes both.
    this.providerVideoCategoryPresenterProvider =
        PresenterMoudle_ProviderVideoCategoryPresenterFactory.create(builder.presenterMoudle);

    this.providerLeastVideoRecmdPresenterProvider =
        PresenterMoudle_ProviderLeastVideoRecmdPresenterFactory.create(builder.presenterMoudle);

    // Two providers are passed; their order follows the parameter order of
    // VideoFragment_MembersInjector.create, so swapping them would mismatch presenters with
    // fields.
    this.videoFragmentMembersInjector =
        VideoFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            providerVideoCategoryPresenterProvider,
            providerLeastVideoRecmdPresenterProvider);

    // Reuses the blog category provider created at the top of this method for BlogListActivity.
    this.blogFragmentMembersInjector =
        BlogFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerBlogCategoryPresenterProvider);

    this.providerCourseVideoPresenterProvider =
        PresenterMoudle_ProviderCourseVideoPresenterFactory.create(builder.presenterMoudle);

    this.courseVideoFragmentMembersInjector =
        CourseVideoFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerCourseVideoPresenterProvider);

    // Takes providerCourseVideoPresenterProvider, the same provider CourseVideoFragment uses, so
    // both course fragments share one factory.
    this.courseBlogFragmentMembersInjector =
        CourseBlogFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerCourseVideoPresenterProvider);

    // News and like providers are created here because commentFragmentMembersInjector, the first
    // injector needing them, follows; later injectors for VideoDetailActivity, VenueDetailActivity
    // and BlogH5Activity reuse them.
    this.providerNewsPresenterProvider =
        PresenterMoudle_ProviderNewsPresenterFactory.create(builder.presenterMoudle);

    this.providerLikePresenterProvider =
        PresenterMoudle_ProviderLikePresenterFactory.create(builder.presenterMoudle);

    // Argument order is news provider then like provider, matching the create signature of this
    // injector.
    this.commentFragmentMembersInjector =
        CommentFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            providerNewsPresenterProvider,
            providerLikePresenterProvider);

    this.providerColllectContentPresenterProvider =
        PresenterMoudle_ProviderColllectContentPresenterFactory.create(builder.presenterMoudle);

    this.collectVideoFragmentMembersInjector =
        CollectVideoFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerColllectContentPresenterProvider);

    // Same provider as the collect video fragment, so both receive ColllectContentPresenter from
    // one factory.
    this.collectBlogFragmentMembersInjector =
        CollectBlogFragment_MembersInjector.create(
            MembersInjectors.noOp(), providerColllectContentPresenterProvider);

    this.providerVenueListPresenterProvider =
        PresenterMoudle_ProviderVenueListPresenterFactory.create(builder.presenterMoudle);

    this.venueListActivityMembersInjector =
        VenueListActivity_MembersInjector.create(
            MembersInjectors.noOp(), providerVenueListPresenterProvider);

    // The three providers created here, plus the earlier like and course video providers, must all
    // exist before videoDetailActivityMembersInjector is built.
    this.providerVideoDetailPresenterProvider =
        PresenterMoudle_ProviderVideoDetailPresenterFactory.create(builder.presenterMoudle);

    this.providerCollectPresenterProvider =
        PresenterMoudle_ProviderCollectPresenterFactory.create(builder.presenterMoudle);

    this.providerLikeDetailPresenterProvider =
        PresenterMoudle_ProviderLikeDetailPresenterFactory.create(builder.presenterMoudle);

    // Five providers in a fixed order: video detail, like, collect, course video, like detail. The
    // like and course video providers were assigned much earlier in this method, so moving this
    // block above them would leave those arguments null.
    this.videoDetailActivityMembersInjector =
        VideoDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            providerVideoDetailPresenterProvider,
            providerLikePresenterProvider,
            providerCollectPresenterProvider,
            providerCourseVideoPresenterProvider,
            providerLikeDetailPresenterProvider);

    this.providerVideoListPresenterProvider =
        PresenterMoudle_ProviderVideoListPresenterFactory.create(builder.presenterMoudle);

    this.videoListActivityMembersInjector =
        VideoListActivity_MembersInjector.create(
            MembersInjectors.noOp(), providerVideoListPresenterProvider);

    this.providerBoutiqueVideoPresenterProvider =
        PresenterMoudle_ProviderBoutiqueVideoPresenterFactory.create(builder.presenterMoudle);

    this.boutiqueVideoActivityMembersInjector =
        BoutiqueVideoActivity_MembersInjector.create(
            MembersInjectors.noOp(), providerBoutiqueVideoPresenterProvider);

    // Album and icon providers are created only for courseActivityMembersInjector, the sole
    // injector that uses them.
    this.providerAlbumPresenterProvider =
        PresenterMoudle_ProviderAlbumPresenterFactory.create(builder.presenterMoudle);

    this.providerIconPresenterProvider =
        PresenterMoudle_ProviderIconPresenterFactory.create(builder.presenterMoudle);

    this.courseActivityMembersInjector =
        CourseActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            providerAlbumPresenterProvider,
            providerIconPresenterProvider);

    // Receives exactly the same two providers as CommentFragment, news then like, so both screens
    // get presenters from the same factories.
    this.venueDetailActivityMembersInjector =
        VenueDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            providerNewsPresenterProvider,
            providerLikePresenterProvider);

    this.providerVenueVideoPresenterProvider =
        PresenterMoudle_ProviderVenueVideoPresenterFactory.create(builder.presenterMoudle);

    this.contentActivityMembersInjector =
        ContentActivity_MembersInjector.create(
            MembersInjectors.noOp(), providerVenueVideoPresenterProvider);

    // Only existing providers are reused, so no new provider field is needed for this activity.
    // The order is like detail, like, collect, which differs from the order VideoDetailActivity's
    // injector uses for the same types.
    this.blogH5ActivityMembersInjector =
        BlogH5Activity_MembersInjector.create(
            MembersInjectors.noOp(),
            providerLikeDetailPresenterProvider,
            providerLikePresenterProvider,
            providerCollectPresenterProvider);

    // Coupon provider is last because only couponsActivityMembersInjector needs it; it is separate
    // from the used and unused coupon providers built earlier.
    this.providerCouponPresenterProvider =
        PresenterMoudle_ProviderCouponPresenterFactory.create(builder.presenterMoudle);

    this.couponsActivityMembersInjector =
        CouponsActivity_MembersInjector.create(
            MembersInjectors.noOp(), providerCouponPresenterProvider);
  }

  @Override
  public void inject(BlogListActivity activity) {
    // Delegates entirely to the injector built in initialize; the activity's presenter field is
    // filled from providerBlogCategoryPresenterProvider.
    blogListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BoutiqueFragment fragment) {
    boutiqueFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CityBlurFragment fragment) {
    cityBlurFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CkdActivity activity) {
    ckdActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DiscoveryFragment fragment) {
    // Fills this fragment from the boutique provider, not from providerDiscoveryPresenterProvider.
    discoveryFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FeedBackActivity activity) {
    feedBackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FwShareFragment fragment) {
    fwShareFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyCollectActivity activity) {
    // No injector field exists for MyCollectActivity; a no-op injector is used, so this call
    // leaves the activity unchanged.
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(OrderFragment fragment) {
    orderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VenueRecmdVideoManager manager) {
    // The manager gets only the recommended video presenter, since its injector has no supertype
    // step.
    venueRecmdVideoManagerMembersInjector.injectMembers(manager);
  }

  @Override
  public void inject(ReserveActivity activity) {
    reserveActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CouponUnUseFragment fragment) {
    couponUnUseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CouponUsedFragment fragment) {
    couponUsedFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VideoListFragment fragment) {
    // Presenters for this fragment come from providerDiscoveryPresenterProvider.
    videoListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VenueCollectFragment fragment) {
    venueCollectFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MessageFragment fragment) {
    messageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VideoFragment fragment) {
    // One call fills two fields, the video category presenter and the latest recommendation
    // presenter.
    videoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BlogFragment fragment) {
    blogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CourseVideoFragment fragment) {
    courseVideoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CourseBlogFragment fragment) {
    // Gets a CourseVideoPresenter, the same presenter type as CourseVideoFragment.
    courseBlogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CommentFragment fragment) {
    // Fills both the news presenter and the like presenter in one call.
    commentFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CollectVideoFragment fragment) {
    collectVideoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CollectBlogFragment fragment) {
    // Uses the same ColllectContentPresenter provider as CollectVideoFragment.
    collectBlogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VenueListActivity activity) {
    venueListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoDetailActivity activity) {
    // The widest injection here: five presenters are set on the activity in a single call.
    videoDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoListActivity activity) {
    videoListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BoutiqueVideoActivity activity) {
    boutiqueVideoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CourseActivity activity) {
    // Sets the album presenter and the icon presenter.
    courseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VenueDetailActivity activity) {
    // Shares both providers with CommentFragment, so the two targets get presenters of the same
    // types.
    venueDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContentActivity activity) {
    contentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BlogH5Activity activity) {
    // Sets three presenters drawn from providers also used by VideoDetailActivity.
    blogH5ActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CouponsActivity activity) {
    // Only this activity uses providerCouponPresenterProvider.
    couponsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the one configurable input, the PresenterMoudle, before the component is constructed;
   * its constructor is private, so instances come only from DaggerActivityComponent.builder().
   */
  public static final class Builder {
    /**
     * Stays null until presenterMoudle(...) is called or build fills in a default.
     */
    private PresenterMoudle presenterMoudle;

    private Builder() {
    }

    /**
     * If no module was set, a new PresenterMoudle is created and stored in this builder. Calling
     * build again on the same builder therefore creates a second component that shares that same
     * module instance.
     */
    public ActivityComponent build() {
      if (presenterMoudle == null) {
        this.presenterMoudle = new PresenterMoudle();
      }
      // Passes the builder itself; the constructor reads only presenterMoudle from it.
      return new DaggerActivityComponent(this);
    }

    /**
     * Setter used to supply a custom module; returns this so calls can be chained before build.
     */
    public Builder presenterMoudle(PresenterMoudle presenterMoudle) {
      // Rejects null up front with a NullPointerException naming the parameter, so a null module
      // never reaches build, which would otherwise silently swap in a default.
      if (presenterMoudle == null) {
        throw new NullPointerException("presenterMoudle");
      }
      // A later call replaces an earlier one; only the last module set before build is used.
      this.presenterMoudle = presenterMoudle;
      return this;
    }
  }
}
