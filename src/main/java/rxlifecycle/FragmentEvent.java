package rxlifecycle;

/**
 * A lifecycle event for Fragments.
 */
public enum FragmentEvent {
    /**
     * Order follows the fragment lifecycle from attach to detach.
     */
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
