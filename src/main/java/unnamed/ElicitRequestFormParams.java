/*
 * Holds form-mode elicitation request parameters built by a generated serializer: the constructor
 * takes a presence bit mask and fills absent optional fields with defaults, while equals, hashCode
 * and toString use message, task, requestedSchema and meta and leave mode out.
 */
package unnamed;

@s84
public final class ElicitRequestFormParams implements ElicitRequestParams {
    public final String message;
    public final TaskMetadata task;
    public final RequestedSchema requestedSchema;

    public final Metadata meta;
    public final String mode;
    public static final ElicitCompanion Companion = new ElicitCompanion();

    public ElicitRequestFormParams(int i, String str, TaskMetadata taskMetadata, RequestedSchema requestedSchema, Metadata metadata, String str2) {
        // Bit n of i means field n was present; 5 requires bits 0 and 2, message and
        // requestedSchema, so a mask of 3 (bits 0 and 1) fails here.
        if (5 != (i & 5)) {
            Checks.throwMissingFields(i, 5, ElicitRequestFormParamsSerializer.INSTANCE.d());
            throw null;
        }
        this.message = str;
        // An absent task (bit 1) or meta (bit 3) becomes null.
        if ((i & 2) == 0) {
            this.task = null;
        } else {
            this.task = taskMetadata;
        }
        this.requestedSchema = requestedSchema;
        if ((i & 8) == 0) {
            this.meta = null;
        } else {
            this.meta = metadata;
        }
        // An absent mode (bit 4) defaults to "form"; a mask of exactly 5 yields null task and meta
        // with mode "form".
        if ((i & 16) == 0) {
            this.mode = "form";
        } else {
            this.mode = str2;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElicitRequestFormParams)) {
            return false;
        }
        ElicitRequestFormParams elicitRequestFormParams = (ElicitRequestFormParams) obj;
        if (!Requirements.areEqual(this.message, elicitRequestFormParams.message) || !Requirements.areEqual(this.task, elicitRequestFormParams.task) || !Requirements.areEqual(this.requestedSchema, elicitRequestFormParams.requestedSchema)) {
            return false;
        }
        Metadata metadata = elicitRequestFormParams.meta;
        Metadata metadata2 = this.meta;
        // Two null metas count as equal, and one null against a non-null counts as unequal.
        if (metadata2 == null) {
            if (metadata == null) {
                return true;
            }
        } else if (metadata != null) {
            return metadata2.equals(metadata);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.message.hashCode() * 31;
        TaskMetadata taskMetadata = this.task;
        int hashCode2 = (this.requestedSchema.hashCode() + ((hashCode + (taskMetadata == null ? 0 : taskMetadata.hashCode())) * 31)) * 31;
        Metadata metadata = this.meta;
        // Meta adds the hash of its map, or 0 when meta is null.
        return hashCode2 + (metadata != null ? metadata.map.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Metadata metadata = this.meta;
        // Meta is printed through MetadataEncoder.encode rather than through its own toString.
        return "ElicitRequestFormParams(message=" + this.message + ", task=" + this.task + ", requestedSchema=" + this.requestedSchema + ", meta=" + (metadata == null ? "null" : MetadataEncoder.encode(metadata)) + ")";
    }
}
