package unnamed

/** Signed in as [account]; [status] tells whether Drive can be used. */
data class SignedIn(@JvmField val account: AccountInfo, @JvmField val status: AvailabilityStatus) : DriveAuthorization
