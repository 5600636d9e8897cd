package gg.normetro.client.util;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public final class Log
{
    private Log()
    {
    }

    public static void info(String message)
    {
        log.info(message);
    }
}
