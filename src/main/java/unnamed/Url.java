/*
 * Immutable URL whose identity is its urlString, since equals, hashCode and toString use only that
 * string. The constructor checks the port range and defaults a missing protocol. It also sets up
 * lazy values for path segments, user, password, host and port, which IndexedInit and UrlPartInit
 * compute from this object on first use.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

@SerializableWith(with = UrlSerializer.class)
public final class Url implements Serializable {
	public static final UrlCompanion Companion = new UrlCompanion();
	public final UrlProtocol protocol;
	public final String host;
	public final int port;
	public final String user;
	public final String password;
	public final ArrayList pathSegments;
	public final boolean trailingQuery;
	public final String urlString;
	public final LazyValue pathSegmentsLazy;
	public final LazyValue userLazy;
	public final LazyValue passwordLazy;
	public final LazyValue hostLazy;
	public final LazyValue portLazy;
	public final UrlProtocol specifiedProtocol;

	/**
	 * parameters and str2 must be non-null, but neither is stored.
	 */
	public Url(UrlProtocol urlProtocol, String str, int i, ArrayList arrayList, UrlParameters parameters, String str2, String str3, String str4, boolean z, String str5) {
		parameters.getClass();
		str2.getClass();
		this.host = str;
		this.port = i;
		this.user = str3;
		this.password = str4;
		this.trailingQuery = z;
		this.urlString = str5;
		// Valid ports are 0 through 65535; for example, 65536 or -1 is rejected through
		// CoroutineGuard with the value in the message.
		if (i < 0 || i >= 65536) {
			String from = HashUtil.withNumber(i, "Port must be between 0 and 65535, or 0 if not set. Provided: ");
			CoroutineGuard.throwIllegalArgument(from);
			throw null;
		}
		this.pathSegments = arrayList;
		// Keeps the caller's protocol, which may be null, apart from protocol, which falls back to
		// UrlProtocol.DEFAULT.
		this.specifiedProtocol = urlProtocol;
		this.protocol = urlProtocol == null ? UrlProtocol.DEFAULT : urlProtocol;
		// The lazy values are built last, after every field they may read has been set.
		IndexedInit segmentsInit = new IndexedInit(19, arrayList, this);
		this.pathSegmentsLazy = new LazyValue(segmentsInit);
		UrlPartInit userInit = new UrlPartInit(this, 0);
		this.userLazy = new LazyValue(userInit);
		UrlPartInit passwordInit = new UrlPartInit(this, 1);
		this.passwordLazy = new LazyValue(passwordInit);
		UrlPartInit hostInit = new UrlPartInit(this, 2);
		this.hostLazy = new LazyValue(hostInit);
		UrlPartInit portInit = new UrlPartInit(this, 3);
		this.portLazy = new LazyValue(portInit);
	}

	/**
	 * A port of 0 means unset: for example, port 0 gives protocol.defaultPort, while port 8080
	 * gives 8080.
	 */
	public final int effectivePort() {
		int i = this.port;
		Integer num = i;
		if (i == 0) {
			num = null;
		}
		return num != null ? num.intValue() : this.protocol.defaultPort;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Requires the exact Url class, so an object of any other type is never equal.
		if (obj == null || Url.class != obj.getClass()) {
			return false;
		}
		// Two Urls with equal strings are equal even if their parsed fields differ.
		return this.urlString.equals(((Url) obj).urlString);
	}

	@Override
	public final int hashCode() {
		return this.urlString.hashCode();
	}

	@Override
	public final String toString() {
		return this.urlString;
	}
}
