// Stand-in for Forge 43 (stubs/): the base of all events.
package net.minecraftforge.eventbus.api;

public class Event {
}
