/*
 * Empty marker event: it carries no data, so only its type matters.
 */
package com.teltenor.live.event;

public class LiveChannelSelectedEvent
{
}
