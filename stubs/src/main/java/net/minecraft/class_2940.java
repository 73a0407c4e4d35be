// Stand-in for Minecraft's TrackedData (class_2940): the key of one value in a DataTracker.
package net.minecraft;

public class class_2940<T> {
}
