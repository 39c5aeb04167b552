/*
 * Declares another empty abstract class with no state or behavior of its own.
 */
package com.vivo.push.desugar;

public abstract class ApiModelOutline1 {
}
