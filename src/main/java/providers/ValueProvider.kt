/*
 * Contract for objects that return a value for a ValueRequest.
 */
package providers

import requests.ValueRequest

interface ValueProvider {
    fun provideValue(scope: ValueRequest): Any
}
