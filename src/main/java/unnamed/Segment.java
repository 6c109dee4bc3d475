package unnamed;

/** A vertical piece of the backup timeline at x, from startY to endY. */
public final class Segment {
    public final float x;
    public final float startY;
    public final float endY;

    public Segment(float x, float startY, float endY) {
        this.x = x;
        this.startY = startY;
        this.endY = endY;
    }
}
