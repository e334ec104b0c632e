/*
 * Marker interface with no members, used as ValueProvider's parameter type.
 */
package requests

interface ValueRequest
