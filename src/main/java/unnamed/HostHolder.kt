package unnamed

/** The loopback server's port, which TaskRunner kind 26 makes the Host value "127.0.0.1:<port>". */
class HostHolder(val host: Int)
