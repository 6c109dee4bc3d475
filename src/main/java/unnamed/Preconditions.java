package unnamed;

import io.ktor.events.EventDefinition;
import io.ktor.server.application.Application;
import io.ktor.server.application.DefaultApplicationEventsKt;

import java.util.Calendar;

public final class Preconditions {
    /** ktor's ApplicationStopped event. */
    public static final EventDefinition<Application> STOPPED_EVENT = DefaultApplicationEventsKt.getApplicationStopped();

    /** Whether both calendars fall on the same day of the same year. */
    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
