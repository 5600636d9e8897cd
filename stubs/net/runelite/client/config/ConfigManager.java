// Stand-in for the RuneLite client API: stores settings and serves a settings interface as a proxy that
// answers each @ConfigItem with its stored value, or its default.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

@Singleton
public class ConfigManager
{
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public <T extends Config> T getConfig(Class<T> type)
    {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
        {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            if (item == null)
            {
                return method.invoke(this, args);
            }
            // The value is stored as given. RuneLite stores strings and parses them back.
            Object value = values.get(group + "." + item.keyName());
            return value != null ? value : InvocationHandler.invokeDefault(proxy, method, args);
        }));
    }

    public void setConfiguration(String groupName, String key, Object value)
    {
        values.put(groupName + "." + key, value);
    }
}
