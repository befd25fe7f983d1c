package rxlifecycle.components;

import rx.Observable;

import rxlifecycle.FragmentEvent;

/**
 * Interface indicating that implementor is a Fragment and can provide an Observable that
 * emits the {@link FragmentEvent} lifecycle events.
 */
public interface FragmentLifecycleProvider {
    /**
     * @return an Observable that emits {@link FragmentEvent}s bound to this Fragment
     */
    Observable<FragmentEvent> lifecycle();

    /**
     * Binds the given source to a Fragment lifecycle.
     *
     * @param <T> the upstream type
     * @return a reusable {@link Observable.Transformer} that transforms upstream data by
     * only emitting until the next equivalent lifecycle event
     */
    <T> Observable.Transformer<T, T> bindToLifecycle();

    /**
     * Binds the given source to a Fragment lifecycle until the given event.
     *
     * @param event      the event which should conclude notifications from the source
     * @param <T> the upstream type
     * @return a reusable {@link Observable.Transformer} that transforms upstream data by
     * only emitting until the given lifecycle event
     */
    <T> Observable.Transformer<T, T> bindUntilEvent(FragmentEvent event);
}
