package com.common.basecomponent.constants;

/**
 * Base of the apps' event-name constants; the event names themselves live in the subclasses.
 */
public class BaseEventNames {
}
