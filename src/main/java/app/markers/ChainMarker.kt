/*
 * Marker interface on Linked, with a nested Link also extending Linked.
 */
package app.markers

interface ChainMarker : Linked {
    interface Link : Linked
}
