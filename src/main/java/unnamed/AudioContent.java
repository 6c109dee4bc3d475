/*
 * Holds a data string, a mime type, optional o9 annotations and f82 meta, and an xg0 type. The
 * constructor's mask bits say which of these values were supplied. equals, hashCode and toString
 * all leave type out.
 */
package unnamed;

@s84
public final class AudioContent implements ag0, m54 {
    public static final gg Companion = new gg();
    public static final jj2[] childSerializers = {null, null, null, null, a12.n0(zk2.PUBLICATION, new m1(4))};
    public final String data;
    public final String mimeType;
    public final o9 annotations;
    public final f82 meta;
    public final xg0 type;

    public AudioContent(int mask, String data, String mimeType, o9 annotations, f82 meta, xg0 type) {
        // Bits 1 and 2 (data and mimeType) are both required. For example, mask 5 fails because 5
        // & 3 is 1, and construction stops in tt4.H with the mask and the required bits 3.
        if (3 != (mask & 3)) {
            tt4.H(mask, 3, fg.a.d());
            throw null;
        }
        this.data = data;
        this.mimeType = mimeType;
        // Bits 4 and 8 gate annotations and meta; a missing bit leaves the field null whatever
        // argument was passed.
        if ((mask & 4) == 0) {
            this.annotations = null;
        } else {
            this.annotations = annotations;
        }
        if ((mask & 8) == 0) {
            this.meta = null;
        } else {
            this.meta = meta;
        }
        // Bit 16 gates type, which defaults to xg0.AUDIO. So mask 3 gives an AUDIO instance with
        // only data and mimeType set.
        if ((mask & 16) == 0) {
            this.type = xg0.AUDIO;
        } else {
            this.type = type;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioContent)) {
            return false;
        }
        AudioContent audioContent = (AudioContent) obj;
        if (!p22.a(this.data, audioContent.data)) {
            return false;
        }
        if (!p22.a(this.mimeType, audioContent.mimeType)) {
            return false;
        }
        if (!p22.a(this.annotations, audioContent.annotations)) {
            return false;
        }
        if (!p22.a(this.meta, audioContent.meta)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines fields with the multiplier 31 in the order data, mimeType via q44.e,
        // annotations, then meta.k. A null annotations or meta adds 0, and type is skipped to
        // match equals.
        int hash = q44.e(this.data.hashCode() * 31, 31, this.mimeType);
        o9 annotations = this.annotations;
        int metaHash = 0;
        int hashCode = (hash + (annotations == null ? 0 : annotations.hashCode())) * 31;
        f82 meta = this.meta;
        if (meta != null) {
            metaHash = meta.k.hashCode();
        }
        return hashCode + metaHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = o81.B("AudioContent(data=", this.data, ", mimeType=", this.mimeType, ", annotations=");
        builder.append(this.annotations);
        builder.append(", meta=");
        builder.append(this.meta);
        builder.append(")");
        return builder.toString();
    }
}
