/*
 * Validates protocol frames field by field and encodes only frames that pass. The validate method
 * checks the frame's payload fields in a fixed order, runs the checks for the first one that is
 * set, and returns. Every failed check ends in a ProtocolException from require. The encode method
 * validates the frame, limits its encoded size, and returns the bytes.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public abstract class MessageValidator {
    /**
     * Lowercase hexadecimal groups of 8, 4, 4, 4 and 12 digits; an uppercase hex digit fails the
     * class.
     */
    public static final RegexPattern UUID_PATTERN = new RegexPattern("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}");
    /**
     * One to 64 characters drawn from letters, digits, dot, underscore, plus and hyphen.
     */
    public static final RegexPattern NAME_PATTERN = new RegexPattern("[A-Za-z0-9._+\\-]{1,64}");
    /**
     * Header names: one or more lowercase token characters, so any uppercase name is rejected.
     */
    public static final RegexPattern TOKEN_PATTERN = new RegexPattern("[a-z0-9!#$%&'*+.^_`|~\\-]+");

    public static void require(boolean condition) {
        try {
            if (!condition) {
                throw new ProtocolException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static byte[] encode(ProtocolFrame frame) {
        try {
            frame.getClass();
            validate(frame);
            FrameAdapter adapter = ProtocolFrame.ADAPTER;
            // The size is measured before writing: exactly 65536 bytes is allowed, 65537 fails
            // with close code 1009, and a hello frame is further limited to 1024 bytes through a
            // plain require.
            int size = adapter.encodedSize(frame);
            if (size > 65536) {
                throw new ProtocolException((short) 1009);
            }
            require(frame.hello == null || size <= 1024);
            ByteBuffer2 output = new ByteBuffer2();
            ByteSink sink = new ByteSink();
            // The adapter writes into the sink, and the sink must be finished before its buffer is
            // copied into the output and read out as a byte array.
            adapter.encode(sink, frame);
            sink.finish();
            output.writeAll((ByteBuffer2) sink.buffer);
            return output.readByteArray(output.size);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rejects C0 control characters other than tab, and the range from DEL up to but not including
     * U+00A0; "a\tb" passes and "a\nb" fails. An empty string passes, so callers check lengths
     * separately.
     */
    public static boolean isPrintableText(String str) {
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch != '\t' && (ch < ' ' || '\u007f' <= ch && ch < '\u00a0')) {
                return false;
            }
        }
        return true;
    }

    public static void validate(ProtocolFrame frame) throws ProtocolException {
        long streamId = frame.streamId;
        GoAway goAway = frame.goAway;
        SessionSettings settings = frame.settings;
        Hello hello = frame.hello;
        WindowUpdate windowUpdate = frame.windowUpdate;
        boolean valid = false;
        require(streamId >= 0L);
        // Session-level frames travel on stream 0, and only they do
        require((hello == null && settings == null && goAway == null ? 0 : 1) == (frame.streamId == 0L ? 1 : 0));
        RegexPattern uuidPattern = UUID_PATTERN;
        // A hello needs version 1, a UUID session id, a valid client name, 1 to 32 streams and the
        // accepted flag set.
        if (hello != null) {
            if (hello.version == 1 && uuidPattern.matches(hello.sessionId) && NAME_PATTERN.matches(hello.clientName)) {
                int maxStreams = hello.maxStreams;
                if (1 <= maxStreams && maxStreams < 33 && hello.accepted) {
                    valid = true;
                }
            }
            require(valid);
            return;
        }
        // Settings ranges are all inclusive. The frame size is 32 to 64 KiB in whole KiB, so 33792
        // passes and 33000 fails. The chunk size is 8 to 32 KiB in whole KiB and no larger than
        // the frame size. The body size is 64 KiB to 8 MiB. Ping is 1 to 60 s, idle timeout 30 to
        // 300 s, connect timeout 10 to 60 s and request timeout 10 to 30 s.
        if (settings != null) {
            if (uuidPattern.matches(settings.sessionId)) {
                int maxStreams = settings.maxStreams;
                if (1 <= maxStreams && maxStreams < 33) {
                    int maxFrameSize = settings.maxFrameSize;
                    if (32768 <= maxFrameSize && maxFrameSize < 65537 && maxFrameSize % 1024 == 0) {
                        int chunkSize = settings.chunkSize;
                        if (8192 <= chunkSize && chunkSize < 32769 && chunkSize % 1024 == 0 && chunkSize <= maxFrameSize) {
                            int maxBodySize = settings.maxBodySize;
                            if (65536 <= maxBodySize && maxBodySize < 8388609) {
                                int pingInterval = settings.pingIntervalMillis;
                                if (1000 <= pingInterval && pingInterval < 60001) {
                                    int idleTimeout = settings.idleTimeoutMillis;
                                    if (30000 <= idleTimeout && idleTimeout < 300001) {
                                        int connectTimeout = settings.connectTimeoutMillis;
                                        if (10000 <= connectTimeout && connectTimeout < 60001) {
                                            int requestTimeout = settings.requestTimeoutMillis;
                                            if (10000 <= requestTimeout && requestTimeout < 30001) {
                                                valid = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            require(valid);
            return;
        }
        RequestHead request = frame.request;
        // A request needs POST, GET or DELETE on exactly /mcp, a printable request id of 1 to 64
        // UTF-8 bytes, and a content length that is either absent or between 0 and 8388608.
        if (request != null) {
            String method = request.method;
            Set methods = SetFactory.toSet(new String[]{"POST", "GET", "DELETE"});
            Long contentLength = request.contentLength;
            String requestId = request.requestId;
            boolean headValid;
            check: {
                if (methods.contains(method) && Intrinsics.areEqual(request.path, "/mcp")) {
                    int length = StringUtil.toUtf8Bytes(requestId).length;
                    if (1 <= length && length < 65 && isPrintableText(requestId)) {
                        if (contentLength != null) {
                            long value = contentLength;
                            if (0L > value || value >= 8388609L) {
                                headValid = false;
                                break check;
                            }
                        }
                        // Only POST requests may carry a body
                        if (Intrinsics.areEqual(method, "POST") || contentLength == null || contentLength.longValue() == 0L) {
                            headValid = true;
                        } else {
                            headValid = false;
                        }
                    } else {
                        headValid = false;
                    }
                } else {
                    headValid = false;
                }
            }
            require(headValid);
            AccessToken token = request.token;
            if (token == null) {
                throw new ProtocolException();
            }
            String tokenValue = token.value;
            // Both token ids must be UUIDs, and the value must be printable and 1 to 2048 UTF-8
            // bytes. The scopes must equal the one-element set, so any extra scope fails.
            if (uuidPattern.matches(token.clientId) && uuidPattern.matches(token.sessionId)) {
                int length = StringUtil.toUtf8Bytes(tokenValue).length;
                if (1 <= length && length < 2049 && isPrintableText(tokenValue) && token.scopes.equals(Checks.setOf("mcp:access"))) {
                    valid = true;
                }
            }
            require(valid);
            validateHeaders(request.headers);
            return;
        }
        ResponseHead response = frame.response;
        if (response != null) {
            int status = response.status;
            Long contentLength = response.contentLength;
            // Status must be 200 to 599 and any declared length non-negative; a 204 may declare
            // only length 0 or no length.
            require(200 <= status && status < 600 && (contentLength == null || contentLength.longValue() >= 0L)
                    && (status != 204 || contentLength == null || contentLength.longValue() == 0L));
            validateHeaders(response.headers);
            return;
        }
        DataChunk requestData = frame.requestData;
        if (requestData != null) {
            // A data chunk must hold 1 to 32768 bytes, so empty chunks are rejected.
            int size = requestData.data.size();
            require(1 <= size && size < 32769);
            return;
        }
        DataChunk responseData = frame.responseData;
        if (responseData != null) {
            int size = responseData.data.size();
            require(1 <= size && size < 32769);
            return;
        }
        // End frames bypass this block and pass with no further checks.
        if (frame.requestEnd == null && frame.responseEnd == null) {
            if (windowUpdate != null) {
                if (SetFactory.toSet(new Direction[]{Direction.REQUEST, Direction.RESPONSE}).contains(windowUpdate.direction)) {
                    int increment = windowUpdate.increment;
                    if (1 <= increment && increment < 65537) {
                        valid = true;
                    }
                }
                require(valid);
                return;
            }
            Cancel cancel = frame.cancel;
            if (cancel != null) {
                require(cancel.reason != CancelReason.CANCEL_REASON_UNSPECIFIED);
                return;
            }
            // A frame with none of the known payloads set ends up here and is rejected.
            if (goAway == null) {
                throw new ProtocolException();
            }
            GoAwayReason reason = goAway.reason;
            // A go-away needs a specified reason and a drain time of 0 to 30000 ms; a nonzero
            // drain time is accepted only with DRAINING.
            if (reason != GoAwayReason.GO_AWAY_REASON_UNSPECIFIED) {
                int drainMillis = goAway.drainMillis;
                if (drainMillis >= 0 && drainMillis < 30001 && (reason == GoAwayReason.DRAINING || drainMillis == 0)) {
                    valid = true;
                }
            }
            require(valid);
        }
    }

    /**
     * Allows at most 64 headers, each with a token name and a printable value. Each header costs
     * its name length plus its value's UTF-8 bytes plus 4; accept with text/plain costs 6 + 10 + 4
     * = 20. The check fails as soon as the running total exceeds 16384.
     */
    public static void validateHeaders(List<Header> list) {
        require(list.size() <= 64);
        int total = 0;
        for (Header header : list) {
            String name = header.name;
            String value = header.value;
            require(TOKEN_PATTERN.matches(name) && isPrintableText(value));
            total += header.name.length() + StringUtil.toUtf8Bytes(value).length + 4;
            require(total <= 16384);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
