/*
 * Empty final class with no members or behaviour.
 */
package com.ixrolix.awax;

public final class AwaxPlaceholder {

}
