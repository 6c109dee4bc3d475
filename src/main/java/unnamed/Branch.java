package unnamed;

/** One horizontal branch of the backup timeline, from startX to endX at height y. */
public final class Branch {
    public final float startX;
    public final float endX;
    public final float y;

    public Branch(float startX, float endX, float y) {
        this.startX = startX;
        this.endX = endX;
        this.y = y;
    }
}
