package com.ixsavan.wemay.lib.wmim_kit.base.router;

/**
 * Posted on the event bus when a message row is clicked (the input closes its panels).
 */
public abstract class ClickEvent {
}
