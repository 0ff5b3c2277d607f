// Stand-in for the TopOn ad info (not available here): an empty marker passed to callbacks.
package com.anythink.core.api;

public class ATAdInfo {
}
