/*
 * Logger that records every call as a LogEvent in a queue rather than printing it. Each public
 * method maps to log with a fixed numeric level: 1 for trace, 2 for debug, 3 for info, 4 for warn
 * and 5 for error. Every isXEnabled check except the level-based one returns true, so callers
 * never skip a message. source and events are public and are not set here, so both must be
 * assigned before the first call.
 */
package unnamed;

import java.io.IOException;
import org.slf4j.Marker;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public final class EventLogger implements ServerLogger, Serializable {

  // Only the level, source, markers and arguments are recorded in the event.
  public final void log(int level, Marker marker, String msg, Object[] args, Throwable throwable) {
    LogEvent event = new LogEvent();
    System.currentTimeMillis();
    event.level = level;
    event.source = this.source;
    // The marker list is created only when the event has none, starting with room for two, and is
    // reused otherwise.
    if (marker != null) {
      ArrayList<Marker> markers = event.markers;
      if (markers == null) {
        markers = new ArrayList<>(2);
        event.markers = markers;
      }
      markers.add(marker);
    }
    Thread.currentThread().getName();
    event.arguments = args;
    // add throws when the queue has a capacity limit and is full, and a null queue makes every
    // logging call fail here.
    this.events.add(event);
  }

  public LogSource source;
  public LinkedBlockingQueue events;

  @Override
  public final void debug(String msg) {
    this.log(2, null, msg, null, null);
  }

  @Override
  public final void error(String msg, IOException e) {
    this.log(5, null, msg, null, e);
  }

  @Override
  public final void warn(Object arg0) {
    // The single argument is passed as args, to stand for the {} placeholder in the fixed message
    // pattern.
    this.log(4, null, "...  {}", new Object[]{arg0}, null);
  }

  @Override
  public final void info(String msg) {
    this.log(3, null, msg, null, null);
  }

  @Override
  public final void trace(Marker m, String msg, Throwable throwable) {
    this.log(1, m, msg, null, throwable);
  }

  @Override
  public final void debugWithMarker(Marker m, String msg, Throwable throwable) {
    this.log(2, m, msg, null, throwable);
  }

  @Override
  public final void infoWithMarker(Marker m, String msg, Throwable throwable) {
    this.log(3, m, msg, null, throwable);
  }


  @Override
  public final void warnWithMarker(Marker m, String msg, Throwable throwable) {
    this.log(4, m, msg, null, throwable);
  }

  @Override
  public final void errorWithMarker(Marker m, String msg, Throwable throwable) {
    this.log(5, m, msg, null, throwable);
  }

  @Override
  public final void debugShutdownFailure(Exception e) {
    this.log(2, null, "Exception occurred during engine shutdown", null, e);
  }

  @Override
  public final boolean isDebugEnabled() {
    return true;
  }

  @Override
  public final boolean isDebugMarkerEnabled(Marker m) {
    return true;
  }

  @Override
  public final boolean isInfoEnabled() {
    return true;
  }

  @Override
  public final boolean isInfoMarkerEnabled(Marker m) {
    return true;
  }

  @Override
  public final boolean isTraceEnabled() {
    return true;
  }

  @Override
  public final void traceWithThrowable(String msg, Throwable throwable) {
    this.log(1, null, msg, null, throwable);
  }

  @Override
  public final void warnWithThrowable(String msg, Throwable throwable) {
    this.log(4, null, msg, null, throwable);
  }

  @Override
  public final boolean isTraceMarkerEnabled(Marker m) {
    return true;
  }

  @Override
  public final boolean isWarnMarkerEnabled(Marker m) {
    return true;
  }

  @Override
  public final boolean isErrorMarkerEnabled(Marker m) {
    return true;
  }

  @Override
  public final boolean isEnabledForLevel(int level) {
    // Unlike the other checks, this result depends on TextUtil rather than being fixed at true.
    return TextUtil.isLevelEnabled(this, level);
  }

  @Override
  public final boolean isWarnEnabled() {
    return true;
  }

  @Override
  public final boolean isErrorEnabled() {
    return true;
  }

  @Override
  public final void warnMessage(String msg) {
    this.log(4, null, msg, null, null);
  }

  @Override
  public final void errorMessage(String msg) {
    this.log(5, null, msg, null, null);
  }
}
