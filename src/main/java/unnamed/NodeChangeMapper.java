/*
 * Applies one journal command to a stored value, with variant choosing the change. Variants 0, 2
 * and 4 return updated RoomNodeEntity copies, while 1, 3, 5 and the default change a Schedule's
 * due date, repeat rule or completed dates. Each case returns null when the command lacks the
 * field it needs. Cases 1, 5 and the default return the same Schedule instance when the change
 * would have no effect.
 */
package unnamed;

import app.plantree.node.RoomNodeEntity;

import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

public final class NodeChangeMapper implements Function1 {
    public final int variant;
    public final JournalCommand update;

    public NodeChangeMapper(JournalCommand nodeUpdate, int i) {
        this.variant = i;
        this.update = nodeUpdate;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Object result = null;
        JournalCommand nodeUpdate = this.update;
        switch (i) {
			case 0: {
				RoomNodeEntity entity = (RoomNodeEntity)obj;
				String label = nodeUpdate.getText();
				// A command without text yields null, not the unchanged entity.
				return label != null ? RoomNodeEntity.copy(entity, label, null, null, null, nodeUpdate.getOccurredAt(), 0, 0, 221) : result;
			}
			case 1: {
				Schedule event = (Schedule)obj;
				Number d2 = nodeUpdate.getChildState();
				if (d2 != null) {
					long unboxLong = d2.longValue();
					DateConverter.verify(unboxLong);
					DateConverter current = event.dueDate;
					// An equal due date returns the same event instance; otherwise a copy carries
					// the new date.
					if (current == null ? false : DateConverter.sameValue(current.value, unboxLong)) {
						result = event;
					} else {
						result = Schedule.copy(event, new DateConverter(unboxLong), null, null, 6);
					}
				}
				return result;
			}
			case 2: {
				RoomNodeEntity entity_2 = (RoomNodeEntity)obj;
				Number n = nodeUpdate.getOption();
				if (n != null) {
					int x = n.intValue();
					result = RoomNodeEntity.copy(entity_2, null, null, null, null, nodeUpdate.getOccurredAt(), x, 0, 159);
				}
				return result;
			}
			case 3: {
				Schedule event_2 = (Schedule)obj;
				Number d_2 = nodeUpdate.getTime();
				if (d_2 != null) {
					long unboxLong = d_2.longValue();
					List list = nodeUpdate.getDays();
					if (list != null) {
						DateConverter.verify(unboxLong);
						// Both time and days are needed; if either is missing the result is null.
						result = RepeatRules.apply(event_2, unboxLong, CollectionUtils.toSet(list));
					}
				}
				return result;
			}
			case 4: {
				RoomNodeEntity entity_3 = (RoomNodeEntity)obj;
				Number n_2 = nodeUpdate.getOption();
				if (n_2 != null) {
					int x = n_2.intValue();
					result = RoomNodeEntity.copy(entity_3, null, null, null, null, nodeUpdate.getOccurredAt(), 0, x, 95);
				}
				return result;
			}
			case 5: {
				Schedule event_3 = (Schedule)obj;
				Number d_3 = nodeUpdate.getTime();
				if (d_3 != null) {
					long unboxLong = d_3.longValue();
					DateConverter.verify(unboxLong);
					Set set = event_3.completedDates;
					// Marking an already completed date returns the event unchanged; otherwise the
					// copy gets a new set with the date added.
					if (set.contains(new DateConverter(unboxLong))) {
						result = event_3;
					} else {
						result = Schedule.copy(event_3, null, SetsKt.plus(set, new DateConverter(unboxLong)), null, 5);
					}
				}
				return result;
			}
			default: {
				Schedule event_5 = (Schedule)obj;
				Number d_4 = nodeUpdate.getTime();
				if (d_4 != null) {
					long unboxLong = d_4.longValue();
					DateConverter.verify(unboxLong);
					Set b = event_5.completedDates;
					// Removing a date that isn't in the completed set returns the event unchanged.
					if (!b.contains(new DateConverter(unboxLong))) {
						result = event_5;
					} else {
						result = Schedule.copy(event_5, null, SetsKt.minus(b, new DateConverter(unboxLong)), null, 5);
					}
				}
				return result;
			}
		}
    }
}
