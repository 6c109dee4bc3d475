/*
 * Holds the parameters of a cancel-task request as its serializer builds them: taskId is required
 * and meta optional, with bits of seenFields telling which were read, and equality, hashing and
 * text output all cover both fields.
 */
package unnamed;

@SerializableModel
public final class CancelTaskRequestParams {
    public static final CompanionHelper Companion = new CompanionHelper();
    public final String taskId;
    public final MetaObject meta;

    /**
     * Bit 1 marks taskId and bit 2 meta; with seenFields 1, meta becomes null even if an argument
     * is given, and with bit 1 clear the missing field is reported and construction never
     * completes.
     */
    public CancelTaskRequestParams(int seenFields, String taskId, MetaObject meta) {
        if (1 != (seenFields & 1)) {
            MissingFields.report(seenFields, 1, CancelTaskRequestParamsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.taskId = taskId;
        if ((seenFields & 2) == 0) {
            this.meta = null;
        } else {
            this.meta = meta;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CancelTaskRequestParams)) {
            return false;
        }
        CancelTaskRequestParams requestParams = (CancelTaskRequestParams) o;
        if (!ObjectsUtil.equal(taskId, requestParams.taskId)) {
            return false;
        }
        MetaObject otherMeta = requestParams.meta;
        boolean sameMeta;
        if (meta == null) {
            sameMeta = otherMeta == null;
        } else if (otherMeta != null) {
            sameMeta = meta.equals(otherMeta);
        } else {
            sameMeta = false;
        }
        if (!sameMeta) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes taskId times 31 plus the hash of meta's content, or 0 when meta is absent.
        int result = taskId.hashCode() * 31;
        MetaObject metadata = meta;
        return result + (metadata == null ? 0 : metadata.content.hashCode());
    }

    @Override
    public final String toString() {
        String metaJson = meta == null ? "null" : MetaFormatter.format(meta);
        return MergeModeHelper.concat("CancelTaskRequestParams(taskId=", taskId, ", meta=", metaJson, ")");
    }
}
