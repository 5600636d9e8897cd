package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

// A plug-in that runs its tasks once every game tick while it runs
public abstract class SquirePlugin extends Plugin
{
    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;
    @Getter
    private final TaskManager manager = new TaskManager();
    private final List<Task> registered = new ArrayList<>();
    private boolean running;
    @Getter
    @Setter
    private boolean paintDisabled;

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract Class<?>[] tasks();

    @Override
    protected void startUp()
    {
        List<Task> tasks = new ArrayList<>();
        for (Class<?> type : tasks())
        {
            Task task = (Task) injector.getInstance(type);
            tasks.add(task);
            if (type.getAnnotation(TaskDesc.class).register())
            {
                eventBus.register(task);
                registered.add(task);
            }
        }
        manager.setTasks(tasks);
        running = true;
        onStart();
    }

    @Override
    protected void shutDown()
    {
        running = false;
        registered.forEach(eventBus::unregister);
        registered.clear();
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick tick)
    {
        if (running)
        {
            manager.runTasks();
        }
    }

    public void forceStop()
    {
        running = false;
    }
}
