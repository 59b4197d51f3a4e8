package im.sdk.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a type that is part of the SDK's public surface. */
@Target(ElementType.TYPE)
public @interface PublicApi {
}
