// Stand-in for the RuneLite client API: calls the @Subscribe methods of registered objects whose one
// parameter takes the posted event; a subscriber's exception is logged and the others still run.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

import lombok.extern.slf4j.Slf4j;

@Slf4j
@Singleton
public class EventBus
{
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object subscriber)
    {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber)
    {
        subscribers.remove(subscriber);
    }

    public void post(Object event)
    {
        for (Object subscriber : subscribers)
        {
            for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
            {
                for (Method method : type.getDeclaredMethods())
                {
                    // Matched by isInstance, unlike RuneLite, which delivers only to a parameter
                    // of the event's exact class.
                    if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event))
                    {
                        try
                        {
                            method.setAccessible(true);
                            method.invoke(subscriber, event);
                        }
                        catch (IllegalAccessException | InvocationTargetException e)
                        {
                            log.warn("Uncaught exception in event subscriber", e.getCause() != null ? e.getCause() : e);
                        }
                    }
                }
            }
        }
    }
}
