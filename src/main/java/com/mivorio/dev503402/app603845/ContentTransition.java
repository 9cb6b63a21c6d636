/*
 * Has a single value, NONE, which setupContentLayout handles by turning off the window animation.
 */
package com.mivorio.dev503402.app603845;

/**
 * How a page's content comes on screen.
 */
public enum ContentTransition {
    NONE
}
