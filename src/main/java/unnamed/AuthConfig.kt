package unnamed

/** The client settings of the app's account login. */
interface AuthConfig {
    fun clientId(): String
}
