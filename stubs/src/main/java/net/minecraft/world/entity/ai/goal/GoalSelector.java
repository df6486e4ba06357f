// Stand-in of the game's GoalSelector: only the members the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

/** Runs goals by priority; a goal starts if its flags are free or held by a later interruptable goal. */
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locked = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    public void removeGoal(Goal goal) {
        goals.removeIf(entry -> {
            if (entry.goal != goal) return false;
            entry.stop();
            return true;
        });
        locked.values().removeIf(entry -> entry.goal == goal);
    }

    /**
     * The game returns its wrapped goals as a set; this stub returns the bare goals in priority
     * order.
     */
    public List<Goal> getAvailableGoals() { return goals.stream().map(entry -> entry.goal).toList(); }

    public void tick() {
        for (Entry entry : List.copyOf(goals)) if (entry.running && !entry.goal.canContinueToUse()) entry.stop();
        locked.values().removeIf(entry -> !entry.running);
        for (Entry entry : List.copyOf(goals)) {
            if (entry.running || !flagsFree(entry) || !entry.goal.canUse()) continue;
            for (Goal.Flag flag : entry.goal.getFlags()) {
                Entry holder = locked.put(flag, entry);
                if (holder != null) holder.stop();
            }
            locked.values().removeIf(held -> !held.running && held != entry);
            entry.running = true;
            entry.goal.start();
        }
        for (Entry entry : List.copyOf(goals)) if (entry.running) entry.goal.tick();
    }

    private boolean flagsFree(Entry entry) {
        for (Goal.Flag flag : entry.goal.getFlags()) {
            Entry holder = locked.get(flag);
            if (holder != null && holder.running && !(holder.goal.isInterruptable() && entry.priority < holder.priority)) return false;
        }
        return true;
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            if (!running) return;
            running = false;
            goal.stop();
        }
    }
}
