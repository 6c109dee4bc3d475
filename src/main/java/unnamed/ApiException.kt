package unnamed

/**
 * A failed relay REST call: the HTTP [status], the seconds the relay asked to wait before retrying
 * and the relay's error [code].
 */
class ApiException(val status: Int, val retryAfterSeconds: Long = 0L, val code: String = "request_failed") :
    Exception("HTTP $status: $code")
