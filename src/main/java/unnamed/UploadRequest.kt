package unnamed

/** The backup that an upload or a removal names. */
class UploadRequest(val id: Long)
