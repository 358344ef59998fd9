package com.lorrivex.sunflower.assistant.services;

/**
 * The name under which the classes of the other builds reach the accessibility service: all its
 * members are those of {@link AS}, the one that the manifest names.
 */
public class AssistantServices extends AS {
}
