// Stand-in for the RuneLite client API: the bounds of a numeric setting.
package net.runelite.client.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Range
{
    int min() default 0;

    int max() default Integer.MAX_VALUE;
}
