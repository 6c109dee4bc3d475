/*
 * Codec for repeated int or long fields stored packed, and for a value wrapped as field 1 inside a
 * nested message. In the array modes each element is handled by elementCodec: reading decodes one
 * element and returns it as a one-element array, writing emits every element without a tag of its
 * own, sizes add up the element sizes, and tagged writes and sizes drop null or empty arrays. The
 * wrapper mode writes field 1 only when the value differs from elementCodec's default d, and
 * reading starts from that default.
 */
package unnamed;

// Mode 0 packs int[], mode 1 packs long[], mode 2 wraps a single value in field 1.
public final class PackedPrimitiveArrayCodec extends gl3 {
    public final int mode;
    public final gl3 elementCodec;

    public PackedPrimitiveArrayCodec(gl3 elementCodec, int mode) {
        // Any mode other than 1 gets the int[] type and an empty int[] identity; the syntax comes
        // from elementCodec.c.
        super(xb1.LENGTH_DELIMITED, hv3.a.b(mode == 1 ? long[].class : int[].class), elementCodec.c, mode == 1 ? new long[0] : new int[0], 32);
        this.mode = mode;
        this.elementCodec = elementCodec;
    }

    @Override // unnamed.gl3
    public Object b(iu reader) {
        gl3 codec = this.elementCodec;
        switch (this.mode) {
            case 0:
                // Each call decodes a single element, so the result holds exactly one value.
                return new int[]{((Number) codec.b(reader)).intValue()};
            case 1:
                return new long[]{((Number) codec.b(reader)).longValue()};
            default: {
                // Starting from the element codec's default means an absent field 1 yields that
                // default rather than null.
                Object value = codec.d;
                // The token from d() marks the nested message and is handed back to f() after the
                // loop.
                int token = reader.d();
                while (true) {
                    int tag = reader.h();
                    if (tag == -1) {
                        break;
                    }
                    // If field 1 appears more than once, the last value wins; any other tag is
                    // skipped through m.
                    if (tag == 1) {
                        value = codec.b(reader);
                        continue;
                    }
                    reader.m(tag);
                }
                reader.f(token);
                return value;
            }
        }
    }

    @Override // unnamed.gl3
    public Object c(wn3 reader) {
        gl3 codec = this.elementCodec;
        switch (this.mode) {
            case 0:
                return new int[]{((Number) codec.c(reader)).intValue()};
            case 1:
                return new long[]{((Number) codec.c(reader)).longValue()};
            default: {
                Object value = codec.d;
                // Same flow as b, but with a long token and with o used to skip other tags.
                long token = reader.d();
                while (true) {
                    int tag = reader.h();
                    if (tag == -1) {
                        break;
                    }
                    if (tag == 1) {
                        value = codec.c(reader);
                        continue;
                    }
                    reader.o(tag);
                }
                reader.f(token);
                return value;
            }
        }
    }

    @Override // unnamed.gl3
    public void d(ByteSink writer, Object obj) {
        gl3 codec = this.elementCodec;
        switch (this.mode) {
            case 0: {
                int[] values = (int[]) obj;
                writer.getClass();
                values.getClass();
                // Elements go to this writer from last to first, while e writes the same elements
                // from first to last.
                for (int index = values.length - 1; -1 < index; index--) {
                    codec.d(writer, values[index]);
                }
                return;
            }
            case 1: {
                long[] values = (long[]) obj;
                writer.getClass();
                values.getClass();
                for (int index = values.length - 1; -1 < index; index--) {
                    codec.d(writer, values[index]);
                }
                return;
            }
            default:
                writer.getClass();
                // A null value or one equal to codec.d writes nothing, and h reports 0 for it as
                // well.
                if (obj != null && !obj.equals(codec.d)) {
                    codec.f(writer, 1, obj);
                }
                return;
        }
    }

    @Override // unnamed.gl3
    public void e(xj5 writer, Object obj) {
        gl3 codec = this.elementCodec;
        switch (this.mode) {
            case 0: {
                int[] values = (int[]) obj;
                writer.getClass();
                values.getClass();
                for (int index = 0; index < values.length; index++) {
                    codec.e(writer, values[index]);
                }
                return;
            }
            case 1: {
                long[] values = (long[]) obj;
                writer.getClass();
                values.getClass();
                for (int index = 0; index < values.length; index++) {
                    codec.e(writer, values[index]);
                }
                return;
            }
            default:
                writer.getClass();
                if (obj != null && !obj.equals(codec.d)) {
                    codec.g(writer, 1, obj);
                }
                return;
        }
    }

    @Override // unnamed.gl3
    public void f(ByteSink writer, int tag, Object obj) {
        switch (this.mode) {
            case 0: {
                int[] values = (int[]) obj;
                writer.getClass();
                // A null or empty array writes no tag at all, which matches i returning 0 for it.
                if (values != null && values.length != 0) {
                    super.f(writer, tag, values);
                }
                return;
            }
            case 1: {
                long[] values = (long[]) obj;
                writer.getClass();
                if (values != null && values.length != 0) {
                    super.f(writer, tag, values);
                }
                return;
            }
            default:
                // Wrapper mode hands every value to gl3.f unchanged.
                super.f(writer, tag, obj);
                return;
        }
    }

    @Override // unnamed.gl3
    public void g(xj5 writer, int tag, Object obj) {
        switch (this.mode) {
            case 0: {
                int[] values = (int[]) obj;
                writer.getClass();
                if (values != null && values.length != 0) {
                    super.g(writer, tag, values);
                }
                return;
            }
            case 1: {
                long[] values = (long[]) obj;
                writer.getClass();
                if (values != null && values.length != 0) {
                    super.g(writer, tag, values);
                }
                return;
            }
            default:
                super.g(writer, tag, obj);
                return;
        }
    }

    @Override // unnamed.gl3
    public int h(Object obj) {
        gl3 codec = this.elementCodec;
        switch (this.mode) {
            case 0: {
                int[] values = (int[]) obj;
                values.getClass();
                int size = 0;
                // This is the payload size only: for {5, 300} it is codec.h(5) + codec.h(300), and
                // no tag or length prefix is added here.
                for (int index = 0; index < values.length; index++) {
                    size += codec.h(values[index]);
                }
                return size;
            }
            case 1: {
                long[] values = (long[]) obj;
                values.getClass();
                int size = 0;
                for (int index = 0; index < values.length; index++) {
                    size += codec.h(values[index]);
                }
                return size;
            }
            default:
                // Mirrors d: the result is 0 for null or the default, and otherwise the tagged
                // size of field 1.
                return obj != null && !obj.equals(codec.d) ? codec.i(1, obj) : 0;
        }
    }

    @Override // unnamed.gl3
    public int i(int tag, Object obj) {
        switch (this.mode) {
            case 0: {
                int[] values = (int[]) obj;
                // Zero for null or empty arrays, consistent with f and g writing nothing for them.
                return values != null && values.length != 0 ? super.i(tag, values) : 0;
            }
            case 1: {
                long[] values = (long[]) obj;
                return values != null && values.length != 0 ? super.i(tag, values) : 0;
            }
            default:
                return super.i(tag, obj);
        }
    }

    public PackedPrimitiveArrayCodec(gl3 elementCodec, ShrunkKClass type, Object identity) {
        // In wrapper mode the caller supplies the type and the identity, and the syntax is fixed
        // to PROTO_3.
        super(xb1.LENGTH_DELIMITED, type, ap4.PROTO_3, identity, 32);
        this.mode = 2;
        this.elementCodec = elementCodec;
    }
}
