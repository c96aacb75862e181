/*
 * Process-wide registry of service-area reminders, kept in a HashMap from a string key to a stored
 * instruction. Lookups build the key from the instruction's name and route position, so a reminder
 * is found only when addReminder was given an id in that same format. notifyIfNearby fires the
 * listener inside a 2000–2099 distance window while the stored distance is still above 2099.
 * clampDistance then sets the stored distance to 2099, which stops further firing.
 */
package servicearea;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navicommon.log.TLog;

import java.util.HashMap;

public class ServiceAreaReminderManager {

    public static final ServiceAreaReminderManager INSTANCE = new ServiceAreaReminderManager();

    public static ServiceAreaReminderManager getInstance() {
        return INSTANCE;
    }

    public HashMap<String, HighwayInstructionInfo> reminders = new HashMap<>();

    public void addReminder(String serviceAreaId, HighwayInstructionInfo info) {
        TLog.d("ServiceAreaReminderManager", "addReminder,serviceAreaId:" + serviceAreaId);
        reminders.put(serviceAreaId, info);
    }

    public void cancelReminder(String serviceAreaId) {
        TLog.d("ServiceAreaReminderManager", "cancelReminder,serviceAreaId:" + serviceAreaId);
        reminders.remove(serviceAreaId);
    }

    public void clearReminders() {
        reminders.clear();
    }

    public boolean hasReminder(HighwayInstructionInfo instruction) {
        return getReminder(instruction) != null;
    }

    public final HighwayInstructionInfo getReminder(HighwayInstructionInfo instruction) {
        return reminders.get(buildKey(instruction));
    }

    /**
     * Looks up the reminder for the passed instruction and tests the stored distance, not the
     * passed one. A missing reminder gives false.
     */
    public final boolean isDistanceReached(HighwayInstructionInfo instruction) {
        HighwayInstructionInfo reminder = getReminder(instruction);
        return reminder != null && reminder.distance > 2099;
    }

    public void notifyIfNearby(HighwayInstructionInfo instruction, ReminderListener reminderListener) {
        if (instruction.distance <= 2099 && instruction.distance >= 2000) {
            // The nested call resolves the key of the stored instruction itself, which matches
            // when that instruction has the same name and position. Example: a distance of 2050
            // with a stored 3000 fires; after clampDistance sets the stored distance to 2099, it
            // no longer fires.
            if (null != getReminder(instruction) && isDistanceReached(getReminder(instruction))) {
                if (reminderListener != null) {
                    reminderListener.onReminder(instruction);
                }
            }

        }
    }

    public void clampDistance(HighwayInstructionInfo instruction) {
        HighwayInstructionInfo reminder = getReminder(instruction);
        if (reminder != null) {
            reminder.distance = 2099;
        }
    }

    public interface ReminderListener {
        void onReminder(HighwayInstructionInfo instruction);
    }

    public String buildKey(HighwayInstructionInfo instruction) {
        if (instruction != null) {
            // A null instruction gives a null key. A non-null instruction with a null routePos
            // throws here.
            return instruction.name + "[lng=" + instruction.routePos.getLng() + ", lat=" + instruction.routePos.getLat() + "]";
        }
        return null;
    }
}
