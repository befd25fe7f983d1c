/*
 * Fills the server-proxy dependency of presenter objects through one shared provider built from a
 * ServerProxyMoudle instance. Callers get an instance from create() or from builder(), which may
 * be given a module, and then build(). build() substitutes a default module when none was set. The
 * constructor then runs initialize, which first wraps the module in a provider of
 * Observable<ServerProxy>. It then creates one members injector per presenter type, each taking
 * that same provider. Each inject overload hands its presenter to the matching injector, so every
 * presenter type in this component draws its proxy observable from the same provider.
 */
package com.minevex.module.component;

import com.minevex.module.impl.ServerProxy;
import com.minevex.module.module.ServerProxyMoudle;
import com.minevex.module.module.ServerProxyMoudle_ProviderServerProxyFactory;
import com.minevex.module.presenter.AlbumPresenter;
import com.minevex.module.presenter.AlbumPresenter_MembersInjector;
import com.minevex.module.presenter.BlogCategoryPresenter;
import com.minevex.module.presenter.BlogCategoryPresenter_MembersInjector;
import com.minevex.module.presenter.BoutiquePresenter;
import com.minevex.module.presenter.BoutiquePresenter_MembersInjector;
import com.minevex.module.presenter.BoutiqueVideoPresenter;
import com.minevex.module.presenter.BoutiqueVideoPresenter_MembersInjector;
import com.minevex.module.presenter.CityPresenter;
import com.minevex.module.presenter.CityPresenter_MembersInjector;
import com.minevex.module.presenter.CkdPresenter;
import com.minevex.module.presenter.CkdPresenter_MembersInjector;
import com.minevex.module.presenter.CollectPresenter;
import com.minevex.module.presenter.CollectPresenter_MembersInjector;
import com.minevex.module.presenter.ColllectContentPresenter;
import com.minevex.module.presenter.ColllectContentPresenter_MembersInjector;
import com.minevex.module.presenter.CouponPresenter;
import com.minevex.module.presenter.CouponPresenter_MembersInjector;
import com.minevex.module.presenter.CourseVideoPresenter;
import com.minevex.module.presenter.CourseVideoPresenter_MembersInjector;
import com.minevex.module.presenter.DiscoveryPresenter;
import com.minevex.module.presenter.DiscoveryPresenter_MembersInjector;
import com.minevex.module.presenter.FeedBackPresenter;
import com.minevex.module.presenter.FeedBackPresenter_MembersInjector;
import com.minevex.module.presenter.FwSharePresenter;
import com.minevex.module.presenter.FwSharePresenter_MembersInjector;
import com.minevex.module.presenter.IconPresenter;
import com.minevex.module.presenter.IconPresenter_MembersInjector;
import com.minevex.module.presenter.InfoPresenter;
import com.minevex.module.presenter.InfoPresenter_MembersInjector;
import com.minevex.module.presenter.LeastVideoRecmdPresenter;
import com.minevex.module.presenter.LeastVideoRecmdPresenter_MembersInjector;
import com.minevex.module.presenter.LikeDetailPresenter;
import com.minevex.module.presenter.LikeDetailPresenter_MembersInjector;
import com.minevex.module.presenter.LikePresenter;
import com.minevex.module.presenter.LikePresenter_MembersInjector;
import com.minevex.module.presenter.MessageAlertPresenter;
import com.minevex.module.presenter.MessageAlertPresenter_MembersInjector;
import com.minevex.module.presenter.MessagePresenter;
import com.minevex.module.presenter.MessagePresenter_MembersInjector;
import com.minevex.module.presenter.MyCollectPresenter;
import com.minevex.module.presenter.MyCollectPresenter_MembersInjector;
import com.minevex.module.presenter.NewsPresenter;
import com.minevex.module.presenter.NewsPresenter_MembersInjector;
import com.minevex.module.presenter.OrderPresenter;
import com.minevex.module.presenter.OrderPresenter_MembersInjector;
import com.minevex.module.presenter.RecmdVideoPresenter;
import com.minevex.module.presenter.RecmdVideoPresenter_MembersInjector;
import com.minevex.module.presenter.ReservePresenter;
import com.minevex.module.presenter.ReservePresenter_MembersInjector;
import com.minevex.module.presenter.SettingPresenter;
import com.minevex.module.presenter.SettingPresenter_MembersInjector;
import com.minevex.module.presenter.UnuseConponPresenter;
import com.minevex.module.presenter.UnuseConponPresenter_MembersInjector;
import com.minevex.module.presenter.UsedConponPresenter;
import com.minevex.module.presenter.UsedConponPresenter_MembersInjector;
import com.minevex.module.presenter.VenueListPresenter;
import com.minevex.module.presenter.VenueListPresenter_MembersInjector;
import com.minevex.module.presenter.VenueVideoPresenter;
import com.minevex.module.presenter.VenueVideoPresenter_MembersInjector;
import com.minevex.module.presenter.VideoCategoryPresenter;
import com.minevex.module.presenter.VideoCategoryPresenter_MembersInjector;
import com.minevex.module.presenter.VideoDetailPresenter;
import com.minevex.module.presenter.VideoDetailPresenter_MembersInjector;
import com.minevex.module.presenter.VideoListPresenter;
import com.minevex.module.presenter.VideoListPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import rx.Observable;

/**
 * Callers reach this class only through create() or the Builder, and both hand it back typed as
 * PresenterComponent. Code outside sees only the interface's inject overloads.
 */
public final class DaggerPresenterComponent implements PresenterComponent {
  /**
   * This is the one source of Observable<ServerProxy> for all presenters. It is built from the
   * module held by the Builder at build() time. Whether each get() reuses or recreates the
   * observable depends on the factory and module, not on this class.
   */
  private Provider<Observable<ServerProxy>> providerServerProxyProvider;
  /**
   * There is one injector per presenter type, 33 in all, one for each inject overload below. Each
   * is set once in initialize and then only read by its inject method.
   */
  private MembersInjector<InfoPresenter> infoPresenterMembersInjector;
  private MembersInjector<BlogCategoryPresenter> blogCategoryPresenterMembersInjector;
  private MembersInjector<BoutiquePresenter> boutiquePresenterMembersInjector;
  private MembersInjector<CityPresenter> cityPresenterMembersInjector;
  private MembersInjector<CkdPresenter> ckdPresenterMembersInjector;
  private MembersInjector<FeedBackPresenter> feedBackPresenterMembersInjector;
  private MembersInjector<MyCollectPresenter> myCollectPresenterMembersInjector;
  private MembersInjector<RecmdVideoPresenter> recmdVideoPresenterMembersInjector;
  private MembersInjector<ReservePresenter> reservePresenterMembersInjector;
  private MembersInjector<UnuseConponPresenter> unuseConponPresenterMembersInjector;
  private MembersInjector<UsedConponPresenter> usedConponPresenterMembersInjector;
  private MembersInjector<VenueListPresenter> venueListPresenterMembersInjector;
  private MembersInjector<VideoCategoryPresenter> videoCategoryPresenterMembersInjector;
  private MembersInjector<VideoDetailPresenter> videoDetailPresenterMembersInjector;
  private MembersInjector<VideoListPresenter> videoListPresenterMembersInjector;
  private MembersInjector<DiscoveryPresenter> discoveryPresenterMembersInjector;
  private MembersInjector<OrderPresenter> orderPresenterMembersInjector;
  private MembersInjector<FwSharePresenter> fwSharePresenterMembersInjector;
  private MembersInjector<NewsPresenter> newsPresenterMembersInjector;
  private MembersInjector<BoutiqueVideoPresenter> boutiqueVideoPresenterMembersInjector;
  private MembersInjector<AlbumPresenter> albumPresenterMembersInjector;
  private MembersInjector<CourseVideoPresenter> courseVideoPresenterMembersInjector;
  private MembersInjector<VenueVideoPresenter> venueVideoPresenterMembersInjector;
  private MembersInjector<LikePresenter> likePresenterMembersInjector;
  private MembersInjector<LikeDetailPresenter> likeDetailPresenterMembersInjector;
  private MembersInjector<CollectPresenter> collectPresenterMembersInjector;
  private MembersInjector<LeastVideoRecmdPresenter> leastVideoRecmdPresenterMembersInjector;
  private MembersInjector<ColllectContentPresenter> colllectContentPresenterMembersInjector;
  private MembersInjector<IconPresenter> iconPresenterMembersInjector;
  private MembersInjector<MessagePresenter> messagePresenterMembersInjector;
  private MembersInjector<MessageAlertPresenter> messageAlertPresenterMembersInjector;
  private MembersInjector<SettingPresenter> settingPresenterMembersInjector;
  private MembersInjector<CouponPresenter> couponPresenterMembersInjector;

  /**
   * The constructor is private, so Builder.build() is the only way in. build() always sets a
   * module before calling here, so initialize never sees a null module from this path.
   */
  private DaggerPresenterComponent(Builder builder) {
    // Java evaluates this check only when assertions are enabled at run time. With them off, a
    // null builder would instead fail inside initialize when builder.serverProxyMoudle is read.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with no module set. Components built from separate builders
   * share no providers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * This has the same effect as builder().build() with no module supplied, so the component always
   * runs on a default-constructed ServerProxyMoudle.
   */
  public static PresenterComponent create() {
    return builder().build();
  }

  /**
   * Runs once, from the constructor. Afterwards, all fields are set and the inject methods only
   * read them.
   */
  private void initialize(final Builder builder) {
    // This assignment must come before every injector below, because each one receives
    // providerServerProxyProvider as an argument. Moving it later would hand the injectors a null
    // provider.
    this.providerServerProxyProvider =
        ServerProxyMoudle_ProviderServerProxyFactory.create(builder.serverProxyMoudle);
    // Every injector is built the same way: a no-op injector, which adds no injection of its own,
    // plus the shared provider. Adding a presenter type means another field, another create call
    // here and another inject overload, all in the same pattern.
    this.blogCategoryPresenterMembersInjector =
        BlogCategoryPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    // The relative order of these injector assignments does not matter. None of them reads another
    // injector, only providerServerProxyProvider.
    this.boutiquePresenterMembersInjector =
        BoutiquePresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.cityPresenterMembersInjector =
        CityPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.ckdPresenterMembersInjector =
        CkdPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.feedBackPresenterMembersInjector =
        FeedBackPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.myCollectPresenterMembersInjector =
        MyCollectPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.recmdVideoPresenterMembersInjector =
        RecmdVideoPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.reservePresenterMembersInjector =
        ReservePresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.unuseConponPresenterMembersInjector =
        UnuseConponPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.usedConponPresenterMembersInjector =
        UsedConponPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.venueListPresenterMembersInjector =
        VenueListPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.videoCategoryPresenterMembersInjector =
        VideoCategoryPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.videoDetailPresenterMembersInjector =
        VideoDetailPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.videoListPresenterMembersInjector =
        VideoListPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.discoveryPresenterMembersInjector =
        DiscoveryPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.orderPresenterMembersInjector =
        OrderPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.fwSharePresenterMembersInjector =
        FwSharePresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.newsPresenterMembersInjector =
        NewsPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.boutiqueVideoPresenterMembersInjector =
        BoutiqueVideoPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.albumPresenterMembersInjector =
        AlbumPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.courseVideoPresenterMembersInjector =
        CourseVideoPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.venueVideoPresenterMembersInjector =
        VenueVideoPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.likePresenterMembersInjector =
        LikePresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.likeDetailPresenterMembersInjector =
        LikeDetailPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.collectPresenterMembersInjector =
        CollectPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.leastVideoRecmdPresenterMembersInjector =
        LeastVideoRecmdPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.colllectContentPresenterMembersInjector =
        ColllectContentPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.iconPresenterMembersInjector =
        IconPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.messagePresenterMembersInjector =
        MessagePresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.messageAlertPresenterMembersInjector =
        MessageAlertPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.settingPresenterMembersInjector =
        SettingPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    this.couponPresenterMembersInjector =
        CouponPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
    // infoPresenterMembersInjector is declared first among the fields but assigned last. That is
    // harmless, since no inject call can happen before the constructor, and with it initialize,
    // has returned.
    this.infoPresenterMembersInjector =
        InfoPresenter_MembersInjector.create(
            MembersInjectors.noOp(), providerServerProxyProvider);
  }

  /**
   * Each inject overload has one line: it passes the presenter to the injector for its declared
   * type. Overload choice follows the static type, so a subclass passed as its parent type gets
   * only the parent's members set. Calling inject twice on one presenter runs the injector again.
   */
  @Override
  public void inject(BlogCategoryPresenter blogCategoryPresenter) {
    blogCategoryPresenterMembersInjector.injectMembers(blogCategoryPresenter);
  }

  @Override
  public void inject(BoutiquePresenter boutiquePresenter) {
    boutiquePresenterMembersInjector.injectMembers(boutiquePresenter);
  }

  @Override
  public void inject(CityPresenter cityPresenter) {
    cityPresenterMembersInjector.injectMembers(cityPresenter);
  }

  @Override
  public void inject(CkdPresenter ckdPresenter) {
    ckdPresenterMembersInjector.injectMembers(ckdPresenter);
  }

  @Override
  public void inject(FeedBackPresenter feedBackPresenter) {
    feedBackPresenterMembersInjector.injectMembers(feedBackPresenter);
  }

  @Override
  public void inject(MyCollectPresenter myCollectPresenter) {
    myCollectPresenterMembersInjector.injectMembers(myCollectPresenter);
  }

  @Override
  public void inject(RecmdVideoPresenter recmdVideoPresenter) {
    recmdVideoPresenterMembersInjector.injectMembers(recmdVideoPresenter);
  }

  @Override
  public void inject(ReservePresenter reservePresenter) {
    reservePresenterMembersInjector.injectMembers(reservePresenter);
  }

  /**
   * Like the overloads around it, this fills the presenter through the injector stored for its
   * exact parameter type. The parameter name has no effect on that choice.
   */
  @Override
  public void inject(UnuseConponPresenter conponPresenter) {
    unuseConponPresenterMembersInjector.injectMembers(conponPresenter);
  }

  @Override
  public void inject(UsedConponPresenter usedConponPresenter) {
    usedConponPresenterMembersInjector.injectMembers(usedConponPresenter);
  }

  @Override
  public void inject(VenueListPresenter venueListPresenter) {
    venueListPresenterMembersInjector.injectMembers(venueListPresenter);
  }

  @Override
  public void inject(VideoCategoryPresenter videoPresenter) {
    videoCategoryPresenterMembersInjector.injectMembers(videoPresenter);
  }

  @Override
  public void inject(VideoDetailPresenter videoDetailPresenter) {
    videoDetailPresenterMembersInjector.injectMembers(videoDetailPresenter);
  }

  @Override
  public void inject(VideoListPresenter videoListPresenter) {
    videoListPresenterMembersInjector.injectMembers(videoListPresenter);
  }

  @Override
  public void inject(DiscoveryPresenter discoveryPresenter) {
    discoveryPresenterMembersInjector.injectMembers(discoveryPresenter);
  }

  @Override
  public void inject(OrderPresenter orderPresenter) {
    orderPresenterMembersInjector.injectMembers(orderPresenter);
  }

  @Override
  public void inject(FwSharePresenter fwSharePresenter) {
    fwSharePresenterMembersInjector.injectMembers(fwSharePresenter);
  }

  @Override
  public void inject(NewsPresenter newsPresenter) {
    newsPresenterMembersInjector.injectMembers(newsPresenter);
  }

  @Override
  public void inject(BoutiqueVideoPresenter boutiqueVideoPresenter) {
    boutiqueVideoPresenterMembersInjector.injectMembers(boutiqueVideoPresenter);
  }

  @Override
  public void inject(AlbumPresenter albumPresenter) {
    albumPresenterMembersInjector.injectMembers(albumPresenter);
  }

  /**
   * These overloads match the field list one to one. If an overload's injector field were never
   * assigned in initialize, a call would fail with a NullPointerException.
   */
  @Override
  public void inject(CourseVideoPresenter courseVideoPresenter) {
    courseVideoPresenterMembersInjector.injectMembers(courseVideoPresenter);
  }

  @Override
  public void inject(VenueVideoPresenter venueVideoPresenter) {
    venueVideoPresenterMembersInjector.injectMembers(venueVideoPresenter);
  }

  @Override
  public void inject(LikePresenter likePresenter) {
    likePresenterMembersInjector.injectMembers(likePresenter);
  }

  @Override
  public void inject(LikeDetailPresenter likeDetailPresenter) {
    likeDetailPresenterMembersInjector.injectMembers(likeDetailPresenter);
  }

  @Override
  public void inject(CollectPresenter collectPresenter) {
    collectPresenterMembersInjector.injectMembers(collectPresenter);
  }

  @Override
  public void inject(LeastVideoRecmdPresenter leastVideoRecmdPresenter) {
    leastVideoRecmdPresenterMembersInjector.injectMembers(leastVideoRecmdPresenter);
  }

  @Override
  public void inject(ColllectContentPresenter colllectContentPresenter) {
    colllectContentPresenterMembersInjector.injectMembers(colllectContentPresenter);
  }

  @Override
  public void inject(IconPresenter iconPresenter) {
    iconPresenterMembersInjector.injectMembers(iconPresenter);
  }

  @Override
  public void inject(MessagePresenter messagePresenter) {
    messagePresenterMembersInjector.injectMembers(messagePresenter);
  }

  @Override
  public void inject(MessageAlertPresenter messageAlertPresenter) {
    messageAlertPresenterMembersInjector.injectMembers(messageAlertPresenter);
  }

  @Override
  public void inject(SettingPresenter settingPresenter) {
    settingPresenterMembersInjector.injectMembers(settingPresenter);
  }

  @Override
  public void inject(CouponPresenter couponPresenter) {
    couponPresenterMembersInjector.injectMembers(couponPresenter);
  }

  /**
   * This is the last overload. Like the rest, it depends on initialize having set its injector,
   * which the constructor guarantees before any caller holds the component.
   */
  @Override
  public void inject(InfoPresenter infoPresenter) {
    infoPresenterMembersInjector.injectMembers(infoPresenter);
  }

  /**
   * Collects the one optional input, the module, before a component is built. Setting the module
   * twice keeps only the last value.
   */
  public static final class Builder {
    /**
     * This stays null until serverProxyMoudle(...) or build() sets it. build() replaces null with
     * a new default module, so the component never receives null from here.
     */
    private ServerProxyMoudle serverProxyMoudle;

    /**
     * The private constructor forces callers through DaggerPresenterComponent.builder().
     */
    private Builder() {}

    /**
     * Returns the new component typed as the interface. The Builder can be used again, and it
     * keeps the module chosen or defaulted on the first call. Two builds from one Builder
     * therefore share a module instance but have separate providers and injectors.
     */
    public PresenterComponent build() {
      // With no module supplied, a default one is made here. This is what lets create() work with
      // no setup.
      if (serverProxyMoudle == null) {
        this.serverProxyMoudle = new ServerProxyMoudle();
      }
      // The constructor reads the module straight from this Builder, so the default must be filled
      // in before this line.
      return new DaggerPresenterComponent(this);
    }

    /**
     * This lets a caller supply a particular module instance, for example one set up differently
     * from the default, in place of the default built in build().
     */
    public Builder serverProxyMoudle(ServerProxyMoudle serverProxyMoudle) {
      // Rejects null right away, with the message "serverProxyMoudle", so a bad argument fails
      // here rather than later inside the provider factory.
      if (serverProxyMoudle == null) {
        throw new NullPointerException("serverProxyMoudle");
      }
      this.serverProxyMoudle = serverProxyMoudle;
      // Returning this allows chaining, as in builder().serverProxyMoudle(m).build().
      return this;
    }
  }
}
