/*
 * Sets connection defaults: field a of a new q71 becomes 5000, a fresh request queue is created,
 * polling starts at 1000 and keep-alive at 15000.
 */
package unnamed;

public final class ConnectionConfig {
   public final q71 timeouts;
   public final hq4 requestQueue;
   public int pollIntervalMillis;
   public long keepAliveMillis;

   public ConnectionConfig() {
      q71 timeoutSettings = new q71();
      timeoutSettings.a = 5000L;
      this.timeouts = timeoutSettings;
      this.requestQueue = new hq4();
      this.pollIntervalMillis = 1000;
      this.keepAliveMillis = 15000L;
   }
}
