/*
 * Gives each screen fragment a fixed set-up order and a stream of its own lifecycle events.
 * onCreate builds the Dagger ActivityComponent that subclasses inject from, and onCreateView then
 * calls the subclass hooks. Every lifecycle callback pushes its FragmentEvent into one
 * BehaviorSubject. bindUntilEvent turns that subject into a cut-off for any Observable.
 */
package com.minevex.view.viewimpl.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minevex.module.component.ActivityComponent;
import com.minevex.module.component.DaggerActivityComponent;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rxlifecycle.FragmentEvent;

/**
 * Base of the tabs and pages: onCreateView runs onSubCreateView (layout and binding), init and
 * bind in that order. Its lifecycle events end the presenters' requests through bindUntilEvent.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Built fresh in each onCreate, so it is null until then. Subclasses use it from
     * onSubCreateView onward, which the fragment lifecycle runs after onCreate.
     */
    protected ActivityComponent activityComponent;

    /**
     * Holds the latest lifecycle event and replays it to each new subscriber; the filters in
     * bindUntilEvent read from it.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent = DaggerActivityComponent.create();
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass views exist from here on. init runs before bind, so anything init creates,
        // such as adapters or presenter set-up, is ready when bind wires it up.
        View view = onSubCreateView(inflater, container, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        init();
        bind();
        return view;
    }

    public abstract View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void init();

    public abstract void bind();

    /** The context that presenters and managers of the I*View screens ask for. */
    public Context getViewContext() {
        return getActivity();
    }

    /**
     * Lets the source emit until this fragment reaches the given event.
     */
    public <T> Observable.Transformer<T, T> bindUntilEvent(FragmentEvent event) {
        // takeUntil ends the source at the first matching event. Because the subject replays its
        // latest event, subscribing while the fragment is already at that event ends the stream at
        // once. An event that has already been passed over is not seen again.
        return source -> source.takeUntil(lifecycleSubject.filter(e -> e == event));
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events are sent before the super call and start-up ones after it, so
        // subscriptions bound to PAUSE through DETACH end while the fragment is still in its
        // earlier state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
