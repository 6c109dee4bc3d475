/*
 * Holds the values for a trim-path item: a type, u7 start, end and offset, and a closed flag. a()
 * builds a new j05 from the layer and this object on each call. toString shows start, end and
 * offset but not type or closed.
 */
package unnamed;

public final class TrimPathContent implements kg0 {
    public final int type;
    public final u7 start;
    public final u7 end;
    public final u7 offset;
    public final boolean closed;

    public TrimPathContent(String name, int type, u7 start, u7 end, u7 offset, boolean closed) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.closed = closed;
    }

    @Override
    public final yf0 a(mt2 drawable, ws2 composition, aq layer) {
        return new j05(layer, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Trim Path: {start: ");
        sb.append(this.start);
        sb.append(", end: ");
        sb.append(this.end);
        sb.append(", offset: ");
        sb.append(this.offset);
        sb.append("}");
        return sb.toString();
    }
}
