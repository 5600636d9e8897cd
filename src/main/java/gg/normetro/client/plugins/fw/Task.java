package gg.normetro.client.plugins.fw;

public abstract class Task
{
    // Ticks left before the task runs again
    int sleepTicks;

    // True when the task acted this tick
    public abstract boolean run();

    // Skips the task for the given number of ticks
    protected void sleep(int ticks)
    {
        sleepTicks = ticks;
    }
}
