/*
 * Protobuf adapter for DirectionMessage on Wire types. Field 1 holds a Direction enum and field 2
 * an int, and the message's extra bytes travel in its a() value. Decoding loops over tags until
 * the reader reports -1. Both writers and the size method skip a field holding its default
 * (DIRECTION_UNSPECIFIED or 0), so the computed size agrees with what is written.
 */
package unnamed;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;

public final class DirectionCodec extends gl3 {
    public DirectionCodec(FieldEncoding encoding, KClass type, Syntax syntax, Object identity) {
        super(encoding, type, syntax, identity);
    }

    @Override // unnamed.gl3
    public final Object c(wn3 reader) {
        // These defaults stand when a field is absent from the input.
        Direction direction = Direction.DIRECTION_UNSPECIFIED;
        long token = reader.d();
        int value = 0;
        while (true) {
            int tag = reader.h();
            if (tag != -1) {
                if (tag != 1) {
                    if (tag != 2) {
                        // Any other tag is handed to reader.o and decoding carries on.
                        reader.o(tag);
                    } else {
                        value = reader.p();
                    }
                } else {
                    try {
                        // An enum number the descriptor rejects is not lost: the exception's k is
                        // kept as a varint extra field under tag 1.
                        direction = (Direction) Direction.DESCRIPTOR.c(reader);
                    } catch (fl3 e) {
                        reader.a(tag, FieldEncoding.VARINT, Long.valueOf(e.k));
                    }
                }
            } else {
                return new DirectionMessage(direction, value, reader.f(token));
            }
        }
    }

    @Override // unnamed.gl3
    public final void d(ByteSink writer, Object obj) {
        DirectionMessage message = (DirectionMessage) obj;
        writer.getClass();
        message.getClass();
        // Writes the extra bytes first, then field 2, then field 1, the mirror of the order used
        // by e.
        writer.y(message.a());
        int value = message.value;
        if (value != 0) {
            gl3.h.f(writer, 2, Integer.valueOf(value));
        }
        Direction direction = message.direction;
        if (direction != Direction.DIRECTION_UNSPECIFIED) {
            Direction.DESCRIPTOR.f(writer, 1, direction);
        }
    }

    @Override // unnamed.gl3
    public final void e(xj5 writer, Object obj) {
        DirectionMessage message = (DirectionMessage) obj;
        writer.getClass();
        message.getClass();
        Direction direction = message.direction;
        if (direction != Direction.DIRECTION_UNSPECIFIED) {
            Direction.DESCRIPTOR.g(writer, 1, direction);
        }
        int value = message.value;
        if (value != 0) {
            gl3.h.g(writer, 2, Integer.valueOf(value));
        }
        writer.q(message.a());
    }

    @Override // unnamed.gl3
    public final int h(Object obj) {
        DirectionMessage message = (DirectionMessage) obj;
        message.getClass();
        int size = message.a().c();
        Direction direction = message.direction;
        if (direction != Direction.DIRECTION_UNSPECIFIED) {
            size += Direction.DESCRIPTOR.i(1, direction);
        }
        int value = message.value;
        return value != 0 ? size + gl3.h.i(2, Integer.valueOf(value)) : size;
    }
}
