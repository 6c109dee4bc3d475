/*
 * ValueStream with a null length and body that reports the content type it was given and hands
 * writing to the repository.
 */
package unnamed;

import io.ktor.http.ContentType;

public final class DelegatingStream extends ValueStream {
    public final Repository repository;
    public final ContentType coroutineContext;

    public DelegatingStream(Repository repository, ContentType contentType) {
        this.repository = repository;
        this.coroutineContext = contentType;
    }

    @Override
    public final Long getLength() {
        return null;
    }

    @Override
    public final ContentType getContentType() {
        return this.coroutineContext;
    }

    @Override
    public final Body getBody() {
        return null;
    }

    @Override
    public final Object writeTo(ByteWriter byteWriter, eh0 continuation) {
        Object write = this.repository.write(byteWriter, continuation);
        // A suspended write passes the suspension marker through; otherwise g55.a replaces
        // whatever the repository returned.
        return write == wi0.COROUTINE_SUSPENDED ? write : g55.a;
    }
}
