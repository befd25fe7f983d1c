/*
 * Fills the injected members of a VenueDetailActivity for Dagger. It first lets the BaseActivity
 * injector set the inherited members, then stores a NewsPresenter and a LikePresenter, taken from
 * their providers, in the activity's presenter and likePresenter fields. The injector and both
 * providers are supplied once and reused on every injectMembers call.
 */
package com.minevex.view.viewimpl.activity;

import com.minevex.module.presenter.LikePresenter;
import com.minevex.module.presenter.NewsPresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenueDetailActivity_MembersInjector implements MembersInjector<VenueDetailActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<NewsPresenter> presenterProvider;
    private final Provider<LikePresenter> likePresenterProvider;

    public VenueDetailActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<NewsPresenter> presenterProvider, Provider<LikePresenter> likePresenterProvider) {
        // These asserts check only when JVM assertions are enabled. Otherwise a null argument is
        // stored and fails only once injectMembers uses it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert likePresenterProvider != null;
        this.likePresenterProvider = likePresenterProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(VenueDetailActivity venueDetailActivity) {
        if (venueDetailActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are set first, before this activity's own fields. Each call asks both
        // providers again rather than reusing earlier results.
        this.supertypeInjector.injectMembers(venueDetailActivity);
        venueDetailActivity.presenter = this.presenterProvider.get();
        venueDetailActivity.likePresenter = this.likePresenterProvider.get();
    }

    /**
     * Builds the same injector as the constructor does.
     */
    public static MembersInjector<VenueDetailActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<NewsPresenter> presenterProvider, Provider<LikePresenter> likePresenterProvider) {
        return new VenueDetailActivity_MembersInjector(supertypeInjector, presenterProvider, likePresenterProvider);
    }
}
