package rxlifecycle;

/**
 * A lifecycle event for Activities.
 */
public enum ActivityEvent {
    /**
     * Order follows the activity lifecycle from creation to destruction.
     */
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
