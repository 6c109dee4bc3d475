package unnamed

import java.io.IOException

/** Drive answered a request with the HTTP error status [code]. */
class DriveApiException(val code: Int) : IOException("Google Drive answered HTTP $code")
