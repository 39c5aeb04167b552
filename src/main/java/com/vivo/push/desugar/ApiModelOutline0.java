/*
 * Declares an empty abstract class, which can only be instantiated through subclasses.
 */
package com.vivo.push.desugar;

public abstract class ApiModelOutline0 {
}
