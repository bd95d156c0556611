// Stand-in for the host: runs goals by priority. A running goal holds its flags; a goal with a lower
// number that wants a held flag replaces an interruptible holder; a goal with no flags runs beside
// the others. Every running goal is ticked each tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();
    private final Map<Goal.Flag, Entry> holders = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        int at = 0;
        while (at < entries.size() && entries.get(at).priority <= priority) {
            at++;
        }
        entries.add(at, new Entry(priority, goal));
    }

    public List<Goal> getRunningGoals() {
        return entries.stream().filter(e -> e.running).map(e -> e.goal).toList();
    }

    public void tick() {
        for (Entry e : entries) {
            if (e.running && !e.goal.canContinueToUse()) {
                stop(e);
            }
        }
        for (Entry e : entries) {
            if (!e.running && canTakeFlags(e) && e.goal.canUse()) {
                for (Goal.Flag flag : e.goal.getFlags()) {
                    Entry holder = holders.get(flag);
                    if (holder != null) {
                        stop(holder);
                    }
                    holders.put(flag, e);
                }
                e.running = true;
                e.goal.start();
            }
        }
        for (Entry e : entries) {
            if (e.running) {
                e.goal.tick();
            }
        }
    }

    private boolean canTakeFlags(Entry e) {
        for (Goal.Flag flag : e.goal.getFlags()) {
            Entry holder = holders.get(flag);
            if (holder != null && (holder.priority <= e.priority || !holder.goal.isInterruptable())) {
                return false;
            }
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        holders.values().removeIf(holder -> holder == e);
        e.goal.stop();
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
