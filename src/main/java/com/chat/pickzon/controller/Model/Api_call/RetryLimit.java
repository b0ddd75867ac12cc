/*
 * Runtime-retained annotation for methods that carries a retry count in max, which is 3 when
 * omitted, so reflection can read it.
 */
package com.chat.pickzon.controller.Model.Api_call;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD})
public @interface RetryLimit {
    int max() default 3;
}
