/*
 * Stand-in for com.vungle.publisher.Orientation of the Vungle publisher SDK 3 (not served).
 */
package com.vungle.publisher;

public enum Orientation {
    autoRotate, matchVideo
}
