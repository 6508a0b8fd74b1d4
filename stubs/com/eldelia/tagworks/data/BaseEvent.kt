/*
 * Stand-in for the TagWorks SDK event base type (renamed SDK, not served); data.Event extends it
 * and needs nothing from it.
 */
package com.eldelia.tagworks.data

abstract class BaseEvent
