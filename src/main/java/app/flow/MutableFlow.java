/*
 * Marker type for an object that is both a Flow source and a FlowCollector sink.
 */
package app.flow;

public interface MutableFlow extends Flow, FlowCollector
{
}
