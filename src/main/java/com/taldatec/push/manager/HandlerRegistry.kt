/*
 * An empty class: it holds no state and defines no behaviour.
 */
package com.taldatec.push.manager

class HandlerRegistry
