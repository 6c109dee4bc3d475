package unnamed;

/** Told where a dragged row would land: before (as a child of) or after the row of a node id. */
public interface ScheduleMoveListener {
    void onMoveBefore(String targetId);

    void onMoveAfter(String targetId);
}
