/*
 * Base of all event-bus messages; the open msg lets subclasses give their own default tag.
 */
package com.lorralix.hcz.citrontool.eventbus

open class BaseEvent(open val msg :String)
