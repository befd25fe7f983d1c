/*
 * Fills BlogCategoryPresenter's injected fields for the component: it runs the BasePresenter
 * injector, then assigns proxy from its provider. The asserts guard the constructor arguments only
 * when assertions are enabled, while the null instance check in injectMembers always runs.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class BlogCategoryPresenter_MembersInjector implements MembersInjector<BlogCategoryPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public BlogCategoryPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(BlogCategoryPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider's get() is called on each injection, so two presenters injected separately each
    // receive their own value from the binding.
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<BlogCategoryPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {  
    return new BlogCategoryPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
