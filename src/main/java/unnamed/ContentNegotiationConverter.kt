/*
 * Chooses how a response body is converted. The Accept header is parsed into quality-weighted
 * content types, and each configured accept contributor rewrites that list in turn. Registered
 * converters are then ordered by the highest-quality type they match. A charset is taken from
 * Accept-Charset, and the candidates are tried in order: the first whose conversion is non-null
 * and also survives transformContent gives the result. If no candidate succeeds, the body is
 * returned unchanged rather than null.
 */
package unnamed

import java.nio.charset.Charset

class ContentNegotiationConverter(
    private val request: NegotiationCall,
    private val config: NegotiationPlugin,
    private val entries: ArrayList<ConverterRegistration>,
    private val expectedType: TypeInfo,
    private val body: Any,
) : suspend (ResponseContext, Any?) -> Any? {

    override suspend fun invoke(p1: ResponseContext, p2: Any?): Any? {
        val types: List<QualityValue>
        val prefiltered = request.incoming.header("Accept")
        try {
            val elements = HeaderValue.parse(prefiltered)
            types = elements.map { QualityValue(ContentType.parse(it.value), it.quality) }
        } catch (cause: ContentTypeFormatException) {
            // A malformed Accept header is reported as a bad request that carries the raw header
            // text, instead of passing the parse exception up.
            throw BadRequestException("Illegal Accept header format: $prefiltered", cause)
        }

        val configIterator = (config.pluginConfig as NegotiationSettings).acceptContributors.iterator()
        var allTypes = types
        while (configIterator.hasNext()) {
            val query = allTypes
            val next = configIterator.next()
            // Each contributor receives the list produced by the one before it, so the order of
            // acceptContributors decides the final list.
            allTypes = next.invoke(this.request, query) as List<QualityValue>
        }
        // The sort is stable, so qualities 0.5, 1.0, 0.5 put the 1.0 type first and keep the two
        // 0.5 types in their previous order.
        val mSort = allTypes.distinct().sortedWith(compareByDescending<QualityValue> { it.quality })
        val iteratorCandidates: List<ConverterRegistration>
        if (mSort.isNotEmpty()) {
            val curlyList = ArrayList<ConverterRegistration>()
            for (type in mSort) {
                curlyList.addAll(
                    entries.filter { it.type.matches(type.value) }
                )
            }
            // A converter that matches several accepted types keeps only its earliest,
            // highest-quality position.
            iteratorCandidates = curlyList.distinct()
        } else {
            // With no acceptable types, every registration is tried in registration order.
            iteratorCandidates = entries
        }
        val requestCharset = request.incoming.headers
        val sortedIDs = HeaderValue.parse(requestCharset.get("Accept-Charset")).sortedByDescending { it.quality }
        // First acceptable charset; "*" selects the default one, none found gives null
        val cw = sortedIDs.firstNotNullOfOrNull {
            val name = it.value
            if (name != "*") {
                if (Charset.isSupported(name))
                    Charset.forName(name)
                else null
            } else Charsets.UTF_8
        }
        val iterator = iteratorCandidates.iterator()

        while (iterator.hasNext()) {
            val entry = iterator.next()
            val charset = cw

            val contentType = if (charset == null) null else ContentType.withCharset(entry.type, charset)

            val selectedConverter = entry.converter
            val ct = contentType ?: entry.type
            // UTF-8 is passed when no Accept-Charset entry is usable, and in that case the content
            // type stays without a charset.
            val cs = cw ?: Charsets.UTF_8

            // The NullBody marker reaches the converter as a real null.
            val payload = if (body != NullBody) body else null
            val value = selectedConverter.fetchAndParse(ct, cs, expectedType, payload)

            if (value == null) {
                LOGGER.trace("Can't convert body $body with ${entry.converter}")
                continue
            }
            val transformed = transformContent(request, value)
            if (transformed == null) {
                LOGGER.trace("Can't convert body $body with ${entry.converter}")
                continue
            }
            return transformed
        }

        LOGGER.trace("No suitable content converter found for response type ${expectedType.type} and body $body")

        return body
    }
}
