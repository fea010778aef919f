// The project's replacement of JPTabBar (com.jpeng.jptabbar), which is not served here.
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the static field of the tab bar's Activity that holds the normal-tab icons (int[] drawable ids). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NorIcons {
}
