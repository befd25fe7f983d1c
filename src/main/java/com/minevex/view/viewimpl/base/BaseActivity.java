package com.minevex.view.viewimpl.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.minevex.module.component.ActivityComponent;
import com.minevex.module.component.DaggerActivityComponent;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rxlifecycle.ActivityEvent;

/**
 * Base of every screen: builds the component that injects its presenters, then runs
 * onSubCreate (layout and binding), init and bind in that order. Its lifecycle events end the
 * presenters' requests through bindUntilEvent.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected ActivityComponent activityComponent;

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a source bound after
     * the target event has become the latest one ends at once.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component must exist before onSubCreate, where subclasses call
        // activityComponent.inject.
        activityComponent = DaggerActivityComponent.create();
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        onSubCreate(savedInstanceState);
        init();
        bind();
    }

    public abstract void onSubCreate(Bundle savedInstanceState);

    /** Optional step after onSubCreate; screens that need none leave it out. */
    public void init() {
    }

    /** Optional step after init; screens that need none leave it out. */
    public void bind() {
    }

    /**
     * Lets the source emit until this activity reaches the given event.
     */
    public <T> Observable.Transformer<T, T> bindUntilEvent(ActivityEvent event) {
        // takeUntil completes the source when the event arrives, rather than signalling an error.
        return source -> source.takeUntil(lifecycleSubject.filter(e -> e == event));
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy are emitted before super, so bound sources end while the
        // activity is still in its former state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
