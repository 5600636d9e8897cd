package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class TaskManager
{
    private final List<Task> tasks = new ArrayList<>();
    @Getter
    private String currentTask;

    public void setTasks(List<Task> list)
    {
        tasks.clear();
        tasks.addAll(list);
        tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
        currentTask = null;
    }

    // Runs the tasks from the highest priority down; a blocking task that acts ends the tick
    public void runTasks()
    {
        for (Task task : tasks)
        {
            if (task.sleepTicks > 0)
            {
                task.sleepTicks--;
                continue;
            }
            TaskDesc desc = desc(task);
            try
            {
                if (task.run())
                {
                    currentTask = desc.name();
                    if (desc.blocking())
                    {
                        return;
                    }
                }
            }
            catch (Exception e)
            {
                log.error("Task " + desc.name() + " failed", e);
            }
        }
    }

    private static TaskDesc desc(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
