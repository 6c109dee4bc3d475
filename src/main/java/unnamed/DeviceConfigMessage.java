/*
 * A message in protocol-buffer wire format with five optional nested-message fields, each tracked
 * by one bit of presentFields. The parsing constructor reads tags until end of input and merges a
 * repeated field into its earlier value. It keeps unrecognized fields as raw bytes. c computes and
 * caches the encoded size, f writes present fields in field-number order followed by the unknown
 * bytes, and a reports initialization. A shared default instance and a parser are created
 * statically.
 */
package unnamed;

import java.io.IOException;

public final class DeviceConfigMessage extends do1 {
    public static final sa2 PARSER;
    public static final DeviceConfigMessage DEFAULT_INSTANCE;
    public final dw unknownFields;
    /**
     * Bit 1 marks firstPart as present, 2 secondPart, 4 thirdPart, 8 fourthPart and 16 fifthPart.
     * Only the parsing constructor sets these bits.
     */
    public int presentFields;
    public ua2 firstPart;
    public va2 secondPart;
    public va2 thirdPart;
    public va2 fourthPart;
    public va2 fifthPart;
    /**
     * -1 means not yet computed, 1 initialized and 0 not initialized; a only ever stores 1.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 until c first runs; after that, every call to c returns this cached value.
     */
    public int memoizedSerializedSize;

    static {
        PARSER = new sa2(2);

        // The default instance holds each field type's default value, with no presence bits set.
        DeviceConfigMessage config = new DeviceConfigMessage();
        DEFAULT_INSTANCE = config;
        config.firstPart = ua2.q;
        va2 defaultEntry = va2.q;
        config.secondPart = defaultEntry;
        config.thirdPart = defaultEntry;
        config.fourthPart = defaultEntry;
        config.fifthPart = defaultEntry;
    }

    public DeviceConfigMessage(s90 input, oa1 extensionRegistry) throws w22 {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.firstPart = ua2.q;
        va2 defaultEntry = va2.q;
        this.secondPart = defaultEntry;
        this.thirdPart = defaultEntry;
        this.fourthPart = defaultEntry;
        this.fifthPart = defaultEntry;
        // Unrecognized tags are copied into this buffer through output, and the buffer becomes
        // unknownFields when parsing ends.
        cw unknownFieldsOutput = new cw();
        dc output = dc.k(unknownFieldsOutput, 1);
        int done = 0;

        try {
            while (done == 0) {
                try {
                    // Tags 10, 18, 26, 34 and 42 are the length-delimited fields 1 to 5.
                    int tag = input.n();
                    // A zero tag means end of input, which ends the loop.
                    if (tag != 0) {
                        ta2 builder = null;
                        if (tag == 10) {
                            // On a second occurrence of field 1, the earlier value is loaded into
                            // a builder, the newly read value is applied on top, and the built
                            // result is stored instead of the new value alone.
                            if ((this.presentFields & 1) == 1) {
                                ua2 current = this.firstPart;
                                current.getClass();
                                builder = new ta2(0);
                                builder.h(current);
                            }

                            this.firstPart = (ua2) input.g(ua2.r, extensionRegistry);
                            if (builder != null) {
                                builder.h(this.firstPart);
                                this.firstPart = builder.f();
                            }

                            this.presentFields |= 1;
                            continue;
                        }

                        // Fields 2 to 5 repeat the same merge step, using builders created by
                        // va2.i.
                        if (tag == 18) {
                            if ((this.presentFields & 2) == 2) {
                                va2 current = this.secondPart;
                                current.getClass();
                                builder = va2.i(current);
                            }

                            this.secondPart = (va2) input.g(va2.r, extensionRegistry);
                            if (builder != null) {
                                builder.i(this.secondPart);
                                this.secondPart = builder.g();
                            }

                            this.presentFields |= 2;
                            continue;
                        }

                        if (tag == 26) {
                            if ((this.presentFields & 4) == 4) {
                                va2 current = this.thirdPart;
                                current.getClass();
                                builder = va2.i(current);
                            }

                            this.thirdPart = (va2) input.g(va2.r, extensionRegistry);
                            if (builder != null) {
                                builder.i(this.thirdPart);
                                this.thirdPart = builder.g();
                            }

                            this.presentFields |= 4;
                            continue;
                        }

                        if (tag == 34) {
                            if ((this.presentFields & 8) == 8) {
                                va2 current = this.fourthPart;
                                current.getClass();
                                builder = va2.i(current);
                            }

                            this.fourthPart = (va2) input.g(va2.r, extensionRegistry);
                            if (builder != null) {
                                builder.i(this.fourthPart);
                                this.fourthPart = builder.g();
                            }

                            this.presentFields |= 8;
                            continue;
                        }

                        if (tag == 42) {
                            if ((this.presentFields & 0x10) == 16) {
                                va2 current = this.fifthPart;
                                current.getClass();
                                builder = va2.i(current);
                            }

                            this.fifthPart = (va2) input.g(va2.r, extensionRegistry);
                            if (builder != null) {
                                builder.i(this.fifthPart);
                                this.fifthPart = builder.g();
                            }

                            this.presentFields |= 0x10;
                            continue;
                        }

                        // Tags not matched above go to q with the unknown-field output. When q
                        // returns false, parsing stops.
                        if (input.q(tag, output)) {
                            continue;
                        }
                    }

                    done = 1;
                } catch (w22 e) {
                    // Attaches this partly parsed message to the exception before rethrowing it.
                    e.k = this;
                    throw e;
                } catch (IOException e) {
                    // Plain I/O errors are rewrapped as w22 with the same message, so callers see
                    // a single exception type carrying the partial message.
                    w22 wrapped = new w22(e.getMessage());
                    wrapped.k = this;
                    throw wrapped;
                }
            }
        } finally {
            // Flushing and capturing unknown fields run on both the normal and the exception
            // paths. A flush failure is ignored, and the inner finally still sets unknownFields.
            try {
                output.m();
            } catch (IOException e) {

            } finally {
                this.unknownFields = unknownFieldsOutput.d();
            }

        }
    }

    /**
     * Can only report true: an unset cache is stored as 1 and returned as true.
     */
    public boolean a() {
        byte result = this.memoizedIsInitialized;
        if (result == 1) {
            return true;
        } else if (result == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Sums the encoded size of each present field plus the raw unknown bytes. For example, with
     * only thirdPart present the result is dc.e(3, thirdPart) plus unknownFields.size(), cached
     * for later calls.
     */
    public int c() {
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        } else {
            int n2;
            if ((this.presentFields & 1) == 1) {
                n2 = dc.e(1, this.firstPart);
            } else {
                n2 = 0;
            }

            if ((this.presentFields & 2) == 2) {
                n2 += dc.e(2, this.secondPart);
            }

            if ((this.presentFields & 4) == 4) {
                n2 += dc.e(3, this.thirdPart);
            }

            if ((this.presentFields & 8) == 8) {
                n2 += dc.e(4, this.fourthPart);
            }

            if ((this.presentFields & 16) == 16) {
                n2 += dc.e(5, this.fifthPart);
            }

            n = n2 + this.unknownFields.size();
            this.memoizedSerializedSize = n;
            return n;
        }
    }

    public wn1 d() {
        return wa2.h();
    }

    /**
     * Returns a builder from wa2.h() that has already been loaded with this message through j.
     */
    public wn1 e() {
        wa2 builder = wa2.h();
        builder.j(this);
        return builder;
    }

    /**
     * Calls c before writing so the cached size is filled. Present fields are then written in the
     * order 1 to 5, followed by the unknown bytes.
     */
    public void f(dc output) {
        this.c();
        if ((this.presentFields & 1) == 1) {
            output.q(1, this.firstPart);
        }

        if ((this.presentFields & 2) == 2) {
            output.q(2, this.secondPart);
        }

        if ((this.presentFields & 4) == 4) {
            output.q(3, this.thirdPart);
        }

        if ((this.presentFields & 8) == 8) {
            output.q(4, this.fourthPart);
        }

        if ((this.presentFields & 16) == 16) {
            output.q(5, this.fifthPart);
        }

        output.t(this.unknownFields);
    }

    /**
     * Reads only the presence bit, not whether thirdPart differs from its default.
     */
    public boolean hasThirdPart() {
        return (this.presentFields & 4) == 4;
    }

    /**
     * Used for the default instance. The message fields and presence bits are left unset here and
     * are filled by the static block.
     */
    public DeviceConfigMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = dw.k;
    }

    /**
     * Only unknownFields comes from the builder, so the message fields stay null and presentFields
     * stays 0 until assigned.
     */
    public DeviceConfigMessage(wa2 builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.k;
    }
}
