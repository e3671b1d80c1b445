// Stand-in for Forge's Event, not the real Forge class.
package net.minecraftforge.eventbus.api;

public class Event {
}
