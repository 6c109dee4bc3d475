package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** kotlin.text.Charsets: a is UTF_8. */
public final class v40 {
    public static final Charset a = Charsets.UTF_8;
}
