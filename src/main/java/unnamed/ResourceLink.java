/*
 * Deserialized record for a link to a resource. Name and uri are required; title, size, mime type,
 * icons, description, annotations and metadata are optional. The constructor takes a presence
 * bitmask and rejects the object when either required field is missing. It fills absent optional
 * fields with null and an absent type with RESOURCE_LINK. equals, hashCode and toString all cover
 * the same nine fields and leave type out.
 */
package unnamed;

import java.util.List;

@SerializableClass
public final class ResourceLink implements ContentItem {

    /**
     * One slot per constructor property, in the order name, uri, title, size, mimeType, icons,
     * description, annotations, meta, type.
     */
    public static final LazyValue[] childSerializers;

    public static final ResourceLinkCompanion Companion = new ResourceLinkCompanion();
    public final LinkAnnotations annotations;
    public final List icons;
    public final Long size;
    public final Metadata meta;

    public final String name;
    public final String description;
    public final String mimeType;
    public final String title;
    /**
     * RESOURCE_LINK when the presence mask lacks bit 512.
     */
    public final ContentKind type;

    public final String uri;

    // each bit of seen marks a field that was present
    public ResourceLink(int seen, String name, String uri, String title, Long size, String mimeType, List icons, String description, LinkAnnotations annotations, Metadata meta, ContentKind type) {
        // Bits 1 and 2 stand for name and uri, and both must be set. Example: seen 5 gives 5 & 3 =
        // 1, so uri is reported missing through the serializer's descriptor.
        if (3 != (seen & 3)) {
            Checks.missingFields(seen, 3, ResourceLinkSerializer.INSTANCE.descriptor());
            throw null;
        }
        this.name = name;
        this.uri = uri;
        // Bits 4 through 256 mark title, size, mimeType, icons, description, annotations and meta,
        // in that order. A clear bit stores null whatever argument was passed.
        if ((seen & 4) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seen & 8) == 0) {
            this.size = null;
        } else {
            this.size = size;
        }
        if ((seen & 16) == 0) {
            this.mimeType = null;
        } else {
            this.mimeType = mimeType;
        }
        if ((seen & 32) == 0) {
            this.icons = null;
        } else {
            this.icons = icons;
        }
        if ((seen & 64) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((seen & 128) == 0) {
            this.annotations = null;
        } else {
            this.annotations = annotations;
        }
        if ((seen & 256) == 0) {
            this.meta = null;
        } else {
            this.meta = meta;
        }
        // An absent type takes the default instead of becoming null.
        if ((seen & 512) == 0) {
            this.type = ContentKind.RESOURCE_LINK;
        } else {
            this.type = type;
        }
    }

    static {
        SerializerInitializer initializer = new SerializerInitializer(26);
        // Only slots 5 and 9, the icons list and the type, hold lazily created serializers; the
        // other slots stay null.
        LazyMode mode = LazyMode.PUBLICATION;
        childSerializers = new LazyValue[]{null, null, null, null, null, LazyUtils.lazyOf(mode, initializer), null, null, null, LazyUtils.lazyOf(mode, new SerializerInitializer(27))};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceLink)) {
            return false;
        }
        ResourceLink resourceLink = (ResourceLink) obj;
        // Type is not compared, matching hashCode.
        if (!ObjectsUtil.areEqual(this.name, resourceLink.name) || !ObjectsUtil.areEqual(this.uri, resourceLink.uri) || !ObjectsUtil.areEqual(this.title, resourceLink.title) || !ObjectsUtil.areEqual(this.size, resourceLink.size) || !ObjectsUtil.areEqual(this.mimeType, resourceLink.mimeType) || !ObjectsUtil.areEqual(this.icons, resourceLink.icons) || !ObjectsUtil.areEqual(this.description, resourceLink.description) || !ObjectsUtil.areEqual(this.annotations, resourceLink.annotations) || !ObjectsUtil.areEqual(this.meta, resourceLink.meta)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash from name and uri. The remaining fields follow a multiply-by-31 chain.
        int hash = HashUtil.mix(this.name.hashCode() * 31, 31, this.uri);
        String title = this.title;
        int metaHash = 0;
        // Each nullable field adds 0 when absent, before the running value is multiplied by 31.
        int afterTitle = (hash + (title == null ? 0 : title.hashCode())) * 31;
        Long size = this.size;
        int afterSize = (afterTitle + (size == null ? 0 : size.hashCode())) * 31;
        String mimeType = this.mimeType;
        int afterMimeType = (afterSize + (mimeType == null ? 0 : mimeType.hashCode())) * 31;
        List icons = this.icons;
        int afterIcons = (afterMimeType + (icons == null ? 0 : icons.hashCode())) * 31;
        String description = this.description;
        int afterDescription = (afterIcons + (description == null ? 0 : description.hashCode())) * 31;
        LinkAnnotations annotations = this.annotations;
        int afterAnnotations = (afterDescription + (annotations == null ? 0 : annotations.hashCode())) * 31;
        Metadata meta = this.meta;
        // Metadata contributes the hash of its entries rather than its own hashCode. It is the
        // last term, so it is not multiplied.
        if (meta != null) {
            metaHash = meta.entries.hashCode();
        }
        return afterAnnotations + metaHash;
    }

    @Override
    public final String toString() {
        String name = this.name;
        String uri = this.uri;
        String title = this.title;
        Long size = this.size;
        String mimeType = this.mimeType;
        List icons = this.icons;
        String description = this.description;
        LinkAnnotations annotations = this.annotations;
        Metadata meta = this.meta;
        // Prints the same nine fields that equals compares; type is omitted.
        StringBuilder builder = TextUtil.builder("ResourceLink(name=", name, ", uri=", uri, ", title=");
        builder.append(title);
        builder.append(", size=");
        builder.append(size);
        builder.append(", mimeType=");
        builder.append(mimeType);
        builder.append(", icons=");
        builder.append(icons);
        builder.append(", description=");
        builder.append(description);
        builder.append(", annotations=");
        builder.append(annotations);
        builder.append(", meta=");
        builder.append(meta);
        builder.append(")");
        return builder.toString();
    }
}
