/*
 * Annotation with no members, kept only in source, so it is absent at runtime.
 */
package com.solrarex.shuge_sdk_v1.ad.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IAdType {
}
